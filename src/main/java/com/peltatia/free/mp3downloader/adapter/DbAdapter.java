/*
 * Shows rows built from DbModel records and opens the player directly on tap, with no ad step.
 * Binding writes each record's stream URL, title, image URL and raw duration, like count and size
 * into the row's TextViews. It also adds the formatted like count, mm:ss duration and Mb size, and
 * loads the artwork with Glide. The ViewHolder's click listener reads these texts back and passes
 * them to MainActivity.showNowPlaying.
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
import com.peltatia.free.mp3downloader.model.DbModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DbAdapter extends RecyclerView.Adapter<DbAdapter.ViewHolder> {

    private Context context;
    private List<DbModel> dbmodels;

    public DbAdapter(Context context, List<DbModel> dbmodels) {
        this.context = context;
        this.dbmodels = dbmodels;
    }

    @Override
    public int getItemCount() {
        return dbmodels.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(dbmodels.get(position));
        final DbModel item = dbmodels.get(position);
        // Both id and stream receive the stream value, so the player gets the same text for its id
        // and stream arguments.
        holder.id.setText(item.getStream());
        holder.title.setText(item.getTitle());
        holder.thumb.setText(item.getImage());
        holder.milis.setText(String.valueOf(item.getDuration()));
        holder.liker.setText(String.valueOf(item.getLike()));
        // The like count is abbreviated by prettyCount: for example, 45,000 gives value 4, base 1
        // and "45.0k".
        String like = prettyCount(item.getLike());
        holder.like.setText(like);
        holder.stream.setText(item.getStream());

        long dv = item.getDuration();
        // Duration is shown as mm:ss in UTC, so 240000 ms shows "04:00" with no local offset
        // added; durations of an hour or more wrap the minutes.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dx = formatter.format(new Date(dv));
        holder.duration.setText(dx);
        holder.sizer.setText(String.valueOf(item.getSize()));

        // Bytes are divided by 1048576 to one decimal place, rounding up: 1,048,577 bytes is just
        // over 1 and shows "1.1Mb".
        BigDecimal b = new BigDecimal(item.getSize());
        BigDecimal m = new BigDecimal(1048576);
        BigDecimal r = b.divide(m, 1, RoundingMode.CEILING);
        holder.size.setText(r + "Mb");


        // Loads the image URL with Glide into the row's ImageView with a circle crop, showing the
        // disc drawable until the image loads.
        Glide.with(context).load(item.getImage()).centerCrop().apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.mini_icon_disc).into(holder.image);

    }


    /**
     * floor(log10) divided by 3 selects the suffix: 1,200,000 gives value 6, base 2 and "1.2M".
     * Values under 1000, zero and negatives are printed with thousands grouping instead.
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
        // Uses the same item_result layout as the search list, so each id looked up in the
        // ViewHolder must exist in that layout, or binding fails on a null view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);
        return new ViewHolder(v);
    }

    /**
     * This is an inner class so the click listener can cast the adapter's context to MainActivity;
     * any other context makes a tap throw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView id;
        public TextView thumb;
        public TextView milis;
        public TextView title;
        public TextView like;
        public TextView liker;
        public TextView stream;
        public TextView duration;
        public TextView size;
        public TextView sizer;

        public ImageView image;


        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.tx_id);
            thumb = (TextView) v.findViewById(R.id.tx_thumb);
            milis = (TextView) v.findViewById(R.id.tx_milis);

            title = (TextView) v.findViewById(R.id.tx_title);
            like = (TextView) v.findViewById(R.id.tx_like);
            liker = (TextView) v.findViewById(R.id.tx_liker);
            stream = (TextView) v.findViewById(R.id.tx_stream);
            duration = (TextView) v.findViewById(R.id.tx_duration);
            size = (TextView) v.findViewById(R.id.tx_size);
            sizer = (TextView) v.findViewById(R.id.tx_sizer);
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
                    String send_stream = stream.getText().toString();
                    // The description uses the displayed texts, so it shows the abbreviated likes,
                    // the mm:ss duration and the Mb size.
                    String send_desc = "Format : MP3" + "\n" + "Like : " + like.getText().toString() + "\n" + "Duration : " + duration.getText().toString() + "\n" + " Size : " + size.getText().toString();

                    ((MainActivity) context).showNowPlaying(v, send_id, send_title, send_milis, send_size, send_liker, send_ims, send_desc, send_stream);
                }

                });


        }
    }
}
