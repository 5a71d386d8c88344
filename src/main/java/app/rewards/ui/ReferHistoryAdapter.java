/*
 * Binds a list of referral records to rows that show a picture, a name and a formatted date. No
 * constructor here sets items, activity or inflater, so all three must be assigned before the
 * RecyclerView asks for a count, a holder or a bind. onCreateViewHolder looks up the row views
 * once per holder, and onBindViewHolder fills them from the ReferItem at that position.
 */
package app.rewards.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiEndpoints;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.ReferResponse.ReferItem;
import com.bradarix.rewardapp.ui.activity.ReferHistoryActivity;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class ReferHistoryAdapter extends RecyclerView.Adapter {

    /**
     * A raw list; every element is cast to ReferItem on bind, so it must hold only ReferItem
     * objects.
     */
    public ArrayList items;
    /**
     * Serves as the Context for Glide loads on bind.
     */
    public ReferHistoryActivity activity;
    public LayoutInflater inflater;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ReferHistoryViewHolder holder = (ReferHistoryViewHolder) viewHolder;
        Context context = activity;

        String link = ((ReferItem) items.get(pos)).getImage();
        if (link != null) {
            // A value starting with "http" (https too) is loaded as a full URL; any other value is
            // a file under baseUrl + "user/", so "p.png" loads baseUrl + "user/p.png".
            if (link.startsWith("http")) {
                Glide.with(context)
                        .load(link)
                        .into(holder.imageView);
            } else {
                Glide.with(context)
                        .load(ApiEndpoints.baseUrl + "user/" + link)
                        .into(holder.imageView);
            }

        } else {
            // A recycled row drops the previous referral's picture (and any load still on its way).
            Glide.with(context).clear(holder.imageView);
            // Clearing before setting the placeholder stops a pending load from overwriting it
            // afterwards.
            holder.imageView.setImageResource(R.drawable.placeholder);
        }

        holder.nameView.setText(((ReferItem) items.get(pos)).getName());

        String date = ((ReferItem) items.get(pos)).getDate();

        // Both formats are built on every bind with the default locale and time zone, so the month
        // name follows the device language; input in yyyy-MM-dd HH:mm:ss form is shown with the
        // month spelled out and the seconds dropped.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mm");
        Date parsedDate;
        // Stays empty for a null, blank or unparseable date, so a reused row never keeps the
        // previous record's date.
        String formattedDate = "";
        if (date != null) {
            if (!date.trim().equals("")) {
                try {
                    parsedDate = inputFormat.parse(date);
                    Objects.requireNonNull(parsedDate);
                    formattedDate = outputFormat.format(parsedDate);
                } catch (ParseException e) {
                    // an unparseable date is shown as empty text
                }
            }
        }
        holder.dateView.setText(formattedDate);


    }

    @Override
    public final ReferHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row views are found once here and stored on the holder, so binding needs no further
        // lookups.
        View itemView = inflater.inflate(R.layout.item_refer_list, viewGroup, false);
        ReferHistoryViewHolder holder = new ReferHistoryViewHolder(itemView);
        holder.nameView = itemView.findViewById(R.id.tvName);
        holder.dateView = itemView.findViewById(R.id.tvdate);
        holder.imageView = itemView.findViewById(R.id.image);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    public final class ReferHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;
        public CircleImageView imageView;

        public ReferHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
