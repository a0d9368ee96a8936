/*
 * Shows a list of GenericEmojiBean items in a RecyclerView, loading each bean's URL with Picasso
 * into its row's image. A tap passes the row position and bean to the listener given to the
 * constructor. The context is captured when a holder is created and reused by Picasso during
 * binding.
 */
package com.zenvovan.keyboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.R;
import com.zenvovan.keyboard.data.GenericEmojiBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EmojiGenericAdapter extends RecyclerView.Adapter<EmojiGenericAdapter.ViewHolder> {

    private ArrayList<GenericEmojiBean> emojiBeanArrayList;
    /**
     * Assigned in onCreateViewHolder, so it stays null until the first holder exists; binding
     * depends on that order, which RecyclerView keeps by creating a holder before binding it.
     */
    private Context mContext;
    private OnItemClickListener listener;

    public EmojiGenericAdapter(ArrayList<GenericEmojiBean> genericEmojiBeans, OnItemClickListener listener) {
        this.emojiBeanArrayList = genericEmojiBeans;
        this.listener = listener;
    }

    @Override
    public EmojiGenericAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiGenericAdapter.ViewHolder holder, int position) {
        GenericEmojiBean emojiBean = emojiBeanArrayList.get(position);
        // A null or empty URL skips the load and clears what a recycled holder showed before.
        if (emojiBean.getEmojiUrl() != null && emojiBean.getEmojiUrl().length() > 0) {
            Picasso.with(mContext).load(emojiBean.getEmojiUrl()).into(holder.ivEmoji);
        } else {
            Picasso.with(mContext).cancelRequest(holder.ivEmoji);
            holder.ivEmoji.setImageDrawable(null);
        }

        // The lambda keeps the position it had at bind time and reads the bean from the list again
        // when the view is tapped.
        holder.ivEmoji.setOnClickListener(v -> listener.onItemClick(position, emojiBeanArrayList.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the list is never dereferenced here when it is
        // missing; the size-zero branch returns the same 0 that size() would.
        return (emojiBeanArrayList == null || emojiBeanArrayList.size() == 0) ? 0 : emojiBeanArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GenericEmojiBean iconBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivEmoji)
        ImageView ivEmoji;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivEmoji through the generated ViewHolder binding, so the field is ready before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
