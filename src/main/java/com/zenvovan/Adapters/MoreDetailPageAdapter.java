/*
 * Shows Icons entries as image tiles for a further detail screen, using the same image choice as
 * the detail adapter. Binding prefers the upload image, and falls back to the 120-sized variant.
 * The list may hold null entries, which leave a blank, untappable tile. Taps pass the entry and
 * its bind-time position to the DetailsItemClickListener set through setListener, read at tap
 * time.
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

public class MoreDetailPageAdapter extends RecyclerView.Adapter<MoreDetailPageAdapter.ViewHolder> {
    RecyclerView recyclerView;
    private ArrayList<Icons> iconsDetailsList;
    private Context context;
    private DetailsItemClickListener listener;

    public MoreDetailPageAdapter(Context context, ArrayList<Icons> iconsDetailsList) {
        this.context = context;
        this.iconsDetailsList = iconsDetailsList;
    }

    public interface DetailsItemClickListener {
        void onItemClicked(Icons iconDetails, int position);
    }

    public void setListener(DetailsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands, parent, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // May be null here; it is only used inside the non-null branch below.
        final Icons iconsDetails = iconsDetailsList.get(position);

        // A null entry shows no image and takes no taps, yet it still counts toward getItemCount.
        if (iconsDetailsList.get(position) != null) {
            // With no upload image, the 120-sized variant is loaded instead.
            if (iconsDetailsList.get(position).getUpload_image() == null) {


                Picasso.with(context).load(iconsDetailsList.get(position).getUpload_image_120()).fit().into(holder.img_android);

            } else {

                Picasso.with(context).load(iconsDetailsList.get(position).getUpload_image()).fit().into(holder.img_android);
            }
            // Replaces any listener a null entry cleared on this holder before.
            holder.img_android.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is the one at bind time, captured as final.
                        listener.onItemClicked(iconsDetails, position);
                    }
                }
            });
        } else {
            // a reused holder still shows, or is still loading, the entry it had before
            Picasso.with(context).cancelRequest(holder.img_android);
            // Clearing the drawable stops a blank entry from showing the previous entry's image.
            holder.img_android.setImageDrawable(null);
            holder.img_android.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too; for example, a list of three with one null gives three
        // rows, one of them blank.
        return iconsDetailsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_android;
        private ImageView img_android;

        public ViewHolder(View v) {
            super(v);

            img_android = (ImageView) v.findViewById(R.id.iv_row);
        }
    }
}
