/*
 * Shows a list of Icons entries as image tiles in a RecyclerView, one row_brands row per entry.
 * The caller hands over the context and the list at construction, and may register an
 * ActivityItemClickListener through setListener. onBindViewHolder loads each entry's upload image
 * with Picasso and routes a tap on that image to the listener along with the entry. The listener
 * field is read when the tap happens, so one set after binding still receives taps.
 */
package com.zenvovan.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovan.Beans.Icons;
import com.zenvovan.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    /**
     * Kept as the caller's list reference, so getItemCount and binding always see its current
     * contents.
     */
    private ArrayList<Icons> iconActivityList;
    private Context context;
    private ActivityItemClickListener listener;

    public ActivityAdapter(Context context, ArrayList<Icons> iconActivityList ) {
        this.context = context;
        this.iconActivityList = iconActivityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout parameters are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands, parent, false);

        return new ViewHolder(v);

    }

    public interface ActivityItemClickListener {
        void onItemClicked(Icons iconsActivity);
    }

    public void setListener(ActivityItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Held in a final local so the click closure reports this entry and not whatever the
        // position holds later.
        final Icons iconsActivity = iconActivityList.get(position);

        // Entries without an upload image show the launcher icon and take no taps, also in a
        // holder that an entry with an image had before.
        if (iconActivityList.get(position).getUpload_image() == null) {

            Picasso.with(context).load(R.mipmap.ic_launcher).fit().into(holder.img_android);
            holder.img_android.setOnClickListener(null);

        } else {

            // fit() scales the image to the ImageView's measured size, so the load waits until the
            // view has been laid out.
            Picasso.with(context).load(iconActivityList.get(position).getUpload_image()).fit().into(holder.img_android);

            holder.img_android.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before any setListener call are ignored rather than failing.
                    if (listener != null) {
                        listener.onItemClicked(iconsActivity);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return iconActivityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_android;
        private ImageView img_android;

        public ViewHolder(View v) {
            super(v);

            // Only the image view is looked up; binding touches nothing else in the row.
            img_android = (ImageView) v.findViewById(R.id.iv_row);
        }
    }
}
