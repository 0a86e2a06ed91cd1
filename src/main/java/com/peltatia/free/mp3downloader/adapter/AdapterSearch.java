/*
 * Shows search results as rows with artwork and, when a row is tapped, goes through an
 * interstitial ad loader before opening the player. Binding writes each Result's id, title, stream
 * URL, image URL and raw numbers into the row's TextViews, adds the formatted like count, duration
 * and size, and loads the image with Glide. The ViewHolder's click listener reads those texts
 * back, builds a description and picks an ad loader by MainActivity.adsName. Each loader receives
 * a callback that calls showNowPlaying with the captured values.
 */
package com.peltatia.free.mp3downloader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.model.Result;
import com.startapp.sdk.adsbase.StartAppAd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ActionCallback;
import app.ads.AdMobInterstitial;
import app.ads.MoPubInterstitialAd;
import app.ads.StartAppEventListener;
import app.ads.StartAppHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.ViewHolder> {

    private Context context;
    private List<Result> result;

    public AdapterSearch(Context context, List<Result> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(result.get(position));
        final Result item = result.get(position);
        holder.id.setText(String.valueOf(item.getId()));
        holder.title.setText(item.getTitle());
        // stream and thumb hold the URLs so the click listener can read them back; the click
        // handling never touches the Result object itself.
        holder.stream.setText(item.getStream());
        holder.thumb.setText(item.getImage());
        holder.milis.setText(String.valueOf(item.getDuration()));
        holder.liker.setText(String.valueOf(item.getLike()));
        holder.sizer.setText(String.valueOf(item.getSize()));
        // prettyCount abbreviates the like count: for example, 2,340,000 gives value 6, base 2 and
        // "2.3M".
        String like = prettyCount(item.getLike());
        holder.like.setText(like);

        long dv = item.getDuration();
        // Duration is in milliseconds and is shown as mm:ss in UTC, so no local offset is added.
        // Minutes wrap each hour, so 3,725,000 ms (1 h 2 min 5 s) shows "02:05".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dx = formatter.format(new Date(dv));
        holder.duration.setText(dx);

        String size = prettyCount(item.getSize());
        holder.size.setText(size);

        // Bytes are divided by 1048576 to one decimal place, rounding up: 5,000,000 bytes is
        // 4.768… and shows "4.8Mb".
        BigDecimal b = new BigDecimal(item.getSize());
        BigDecimal m = new BigDecimal(1048576);
        BigDecimal r = b.divide(m, 1, RoundingMode.CEILING);
        holder.size.setText(r + "Mb");


        // Glide loads the image URL into the row's ImageView with a circle crop, showing the disc
        // drawable as a placeholder while loading.
        Glide.with(context).load(item.getImage()).centerCrop().apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.mini_icon_disc).into(holder.image);
    }

    /**
     * floor(log10) divided by 3 picks a power of 1000, so 999 prints "999" and 1500 prints "1.5k".
     * For 0 or negative input, value is not at least 3, so the grouped branch is used.
     */
    private String prettyCount(Number number) {
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10(numValue));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.0").format(numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(numValue);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);
        return new ViewHolder(v);
    }

    /**
     * This is an inner class so the listener can reach the adapter's context, which it casts to
     * MainActivity to read adsName and to call showNowPlaying.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView id;
        public TextView thumb;
        public TextView milis;
        public TextView title;
        public TextView like;
        public TextView liker;
        public TextView duration;
        public TextView size;
        public TextView sizer;
        public TextView stream;

        public ImageView image;


        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.tx_id);
            thumb = (TextView) v.findViewById(R.id.tx_thumb);
            milis = (TextView) v.findViewById(R.id.tx_milis);

            title = (TextView) v.findViewById(R.id.tx_title);
            like = (TextView) v.findViewById(R.id.tx_like);
            liker = (TextView) v.findViewById(R.id.tx_liker);
            duration = (TextView) v.findViewById(R.id.tx_duration);
            size = (TextView) v.findViewById(R.id.tx_size);
            sizer = (TextView) v.findViewById(R.id.tx_sizer);
            image = (ImageView) v.findViewById(R.id.imageView);
            stream = (TextView) v.findViewById(R.id.tx_stream);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                  // The values are final because the anonymous ActionCallback instances below
                  // capture them. They are read at tap time, so they reflect the row's most recent
                  // bind.
                  final   String send_id = id.getText().toString();
                   final  String send_title = title.getText().toString();
                   final  String send_milis = milis.getText().toString();
                    final  String send_size = sizer.getText().toString();
                  final   String send_liker = liker.getText().toString();
                   final  String send_ims = thumb.getText().toString();
                   final  String send_stream = stream.getText().toString();
                    final  String send_desc = "Format : MP3" + "\n" + "Like : " + like.getText().toString() + "\n" + "Duration : " + duration.getText().toString() + "\n" + " Size : " + size.getText().toString();

                     // adsName is read on every tap, so a change in MainActivity applies from the
                     // next click onward. Each branch creates a new ad object, and the player
                     // opens only when that loader calls onAction on the callback.
                     String type =((MainActivity) context).adsName;
                    switch (type) {
                        case "admob":
                            AdMobInterstitial adMobInterstitial = new AdMobInterstitial();
                            adMobInterstitial.loadInterstitial(((MainActivity) context), new ActionCallback() {
                                @Override
                                public void onAction() {
                                    ((MainActivity) context).showNowPlaying(v, send_id, send_title, send_milis, send_size, send_liker, send_ims, send_desc, send_stream);
                                }
                            });
                            break;
                        case "fan":
                            MoPubInterstitialAd moPubInterstitialAd = new MoPubInterstitialAd();
                            moPubInterstitialAd.loadMoPubInterstitial(((MainActivity) context), new ActionCallback() {
                                @Override
                                public void onAction() {
                                    ((MainActivity) context).showNowPlaying(v, send_id, send_title, send_milis, send_size, send_liker, send_ims, send_desc, send_stream);
                                }
                            });
                            break;
                        case "startapp":

                            // The holder gets its StartAppAd before loadAd is called, and the same
                            // holder is handed to StartAppEventListener together with the
                            // callback. This way the listener receives both the ad and the action
                            // to run.
                            StartAppHolder startAppHolder = new StartAppHolder();
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    ((MainActivity) context).showNowPlaying(v, send_id, send_title, send_milis, send_size, send_liker, send_ims, send_desc, send_stream);

                                }
                            };
                            startAppHolder.startAppAd = new StartAppAd(context);
                            startAppHolder.startAppAd.loadAd(new StartAppEventListener(startAppHolder, callback));
                            break;
                        default:

                            break;
                    }
                }


            });


        }
    }
}
