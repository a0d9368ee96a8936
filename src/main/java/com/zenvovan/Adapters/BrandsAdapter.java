/*
 * Shows ClientsBrands entries as tiles: a main image, with a FlowLayout strip of child icons
 * beneath it. For each brand, onBindViewHolder picks the main image, clears the strip, and then
 * fills it with one view per icon, built by getChildIconView. A tap on the main image passes the
 * brand to the BrandItemClickListener set through setListener, read at tap time.
 */
package com.zenvovan.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovan.Beans.ClientsBrands;
import com.zenvovan.R;
import com.zenvovan.Utils.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.ViewHolder> {
    private ArrayList<ClientsBrands> clientList;
    private Context context;
    private String clientId;
    private  BrandItemClickListener listener;

    public BrandsAdapter(Context context, ArrayList<ClientsBrands> clientsBrandsArrayList) {
        this.context = context;
        clientList = clientsBrandsArrayList;

    }

    public interface BrandItemClickListener {
        void onItemClicked(ClientsBrands clientsBrands);
    }
    public void setListener(BrandItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brands, parent, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       final ClientsBrands clientsBrands = clientList.get(position);
        // Cleared first so a reused holder shows no icons of an earlier binding. Without an
        // upload image the brand logo is shown instead, and the child strip stays empty.
        holder.llChildView.removeAllViews();
        if (clientList.get(position).getUpload_image() == null) {

            // The logo is the fallback main image when no upload image exists.
            Picasso.with(context).load(clientList.get(position).getLogo()).fit().into(holder.img_android);

        } else {
            Picasso.with(context).load(clientList.get(position).getUpload_image()).fit().into(holder.img_android);
            // A null icon list leaves the strip empty. Each child shows that icon's upload image.
            if (clientList.get(position).getIconsList() != null){
            for (int i = 0; i < clientList.get(position).getIconsList().size(); i++) {

                // A fresh child view is inflated on every bind; earlier ones were dropped by
                // removeAllViews above, so none are reused between bindings.
                holder.llChildView.addView(getChildIconView(clientList.get(position).getIconsList().get(i).getUpload_image()));
            }}
        }
        // Set in both branches, so every brand, with or without an upload image, reports taps.
        holder.img_android.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onItemClicked(clientsBrands);
            }
        });
    }
    private View getChildIconView(String imageUrl) {
        // Inflated with no root, so the layout_ attributes of the XML root are not applied; the
        // FlowLayout supplies the parameters when the view is added.
        final View v = LayoutInflater.from(context).inflate(R.layout.item_symptom_name, null);
        // The item_symptom_name layout must contain an ImageView with id iv_row_child, or the load
        // below gets a null target.
        ImageView ivChildIcon = (ImageView) v.findViewById(R.id.iv_row_child);

        Picasso.with(context).load(imageUrl).fit().into(ivChildIcon);
        ivChildIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return v;
    }

    @Override
    public int getItemCount() {
        // One tile per brand; child icons do not add to the count.
        return clientList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_android;
        private ImageView img_android;
        private FlowLayout llChildView;


        public ViewHolder(View v) {
            super(v);

            img_android = (ImageView) v.findViewById(R.id.iv_row);
            // The cast requires row_brands to declare ll_child_view as a FlowLayout, or
            // construction throws ClassCastException.
            llChildView = (FlowLayout) v.findViewById(R.id.ll_child_view);


        }
    }
}
