/*
 * Shows CombineBeans entries as image tiles in row_brands rows. Each entry's upload image is
 * loaded with Picasso, with no fallback for a missing image. A tap reports both the bean and its
 * position to the BrandItemClickListener registered with setListener. The listener is read at tap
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

import com.zenvovan.Beans.CombineBeans;
import com.zenvovan.R;
import com.zenvovan.Utils.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CombinesBrandAdapter extends RecyclerView.Adapter<CombinesBrandAdapter.ViewHolder> {
    private ArrayList<CombineBeans> clientList;
    private Context context;
    private String clientId;
    private  BrandItemClickListener listener;

    public CombinesBrandAdapter(Context context, ArrayList<CombineBeans> clientsBrandsArrayList) {
        this.context = context;
        clientList = clientsBrandsArrayList;

    }

    public interface BrandItemClickListener {
        /**
         * Receives the position alongside the bean, so the caller can refer back into its own
         * list.
         */
        void onItemClicked(CombineBeans clientsBrands, int position);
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
       final CombineBeans clientsBrands = clientList.get(position);
            // The URL goes to Picasso as it is, without the null check the other adapters make.
            Picasso.with(context).load(clientList.get(position).getUpload_image()).fit().into(holder.img_android);
        holder.img_android.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the index at bind time, fixed in the closure; it is not looked
                // up again when the tap happens.
                if (listener!=null) listener.onItemClicked(clientsBrands, position);
            }
        });
    }
    /**
     * Inflates one item_symptom_name view and loads the given URL into its iv_row_child image,
     * fitted to the view's size.
     */
    private View getChildIconView(String imageUrl) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_symptom_name, null);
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
        // One tile per bean in the list passed in at construction.
        return clientList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_android;
        private ImageView img_android;
        private FlowLayout llChildView;


        public ViewHolder(View v) {
            super(v);

            img_android = (ImageView) v.findViewById(R.id.iv_row);
            llChildView = (FlowLayout) v.findViewById(R.id.ll_child_view);


        }
    }
}
