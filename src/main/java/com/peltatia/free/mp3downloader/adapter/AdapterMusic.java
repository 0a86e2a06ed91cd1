/*
 * Lists local audio files from a list of Local items and opens the player when a row is tapped.
 * onBindViewHolder copies each item's path, name, duration and size into the row's TextViews, both
 * as raw values and as formatted text. Fields with no local source get "0". The ViewHolder's click
 * listener reads those texts back and passes them to MainActivity.showNowPlaying, so whatever a
 * row holds at tap time is what gets sent.
 */
package com.peltatia.free.mp3downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.model.Local;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AdapterMusic extends RecyclerView.Adapter<AdapterMusic.ViewHolder> {

    private Context context;
    private List<Local> local;

    public AdapterMusic(Context context, List<Local> local) {
        this.context = context;
        this.local = local;
    }

    @Override
    public int getItemCount() {
        return local.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(local.get(position));
        final Local item = local.get(position);
        // The file path goes into id, and the click handler sends this same text as both the id
        // and the stream argument.
        holder.id.setText(item.getPath());
        holder.title.setText(item.getName());
        holder.thumb.setText("0");
        holder.milis.setText(String.valueOf(item.getDuration()));
        holder.liker.setText("0");
        prettyCount(item.getSize());
        holder.like.setText("0");
        // The duration is formatted as milliseconds with "mm:ss"; minutes wrap every hour, so
        // 185000 gives "03:05".
        long dv = item.getDuration();
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // UTC keeps any local offset out of the result: formatting an epoch-based Date in a zone
        // with a half-hour offset would shift the minutes.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dx = formatter.format(new Date(dv));
        holder.duration.setText(dx);
        holder.sizer.setText(String.valueOf(item.getSize()));

        // Bytes are divided by 1048576 (1024 × 1024) to one decimal place, always rounding up. For
        // example, 3,500,000 bytes is 3.337…, which shows as "3.4Mb", and zero bytes shows
        // "0.0Mb".
        BigDecimal b = new BigDecimal(item.getSize());
        BigDecimal m = new BigDecimal(1048576);
        BigDecimal r = b.divide(m, 1, RoundingMode.CEILING);
        holder.size.setText(r + "Mb");


    }

    /**
     * Abbreviates a count with a power-of-thousand suffix: floor(log10) is the digit count minus
     * one, and dividing it by 3 picks the suffix. So 1500 gives value 3, base 1 and "1.5k", while
     * 999 gives value 2 and prints "999". For 0, log10 is negative infinity and the int cast gives
     * a very negative value, so "0" is printed.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local, parent, false);
        return new ViewHolder(v);
    }

    /**
     * This class is not static, so its click listener can use the adapter's context; that context
     * must be a MainActivity, or the cast throws when a row is tapped.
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
            stream = (TextView) v.findViewById(R.id.tx_stream);
            image = (ImageView) v.findViewById(R.id.imageView);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String send_id = id.getText().toString();
                    String send_title = title.getText().toString();
                    String send_milis = milis.getText().toString();
                    String send_size = sizer.getText().toString();
                    String send_liker = liker.getText().toString();
                    String send_ims = thumb.getText().toString();
                    String send_stream = id.getText().toString();
                    // The description is built from the displayed texts, so it carries the mm:ss
                    // duration and the Mb size rather than the raw numbers held in milis and
                    // sizer.
                    String send_desc = "Format : MP3" + "\n" + "Like : " + like.getText().toString() + "\n" + "Duration : " + duration.getText().toString() + "\n" + " Size : " + size.getText().toString();

                    ((MainActivity) context).showNowPlaying(v, send_id, send_title, send_milis, send_size, send_liker, send_ims, send_desc, send_stream);
                }
            });


        }
    }
}
