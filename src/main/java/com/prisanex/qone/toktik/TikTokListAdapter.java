/*
 * RecyclerView adapter that shows a Glide-loaded thumbnail for each TiktokBean in the public items
 * list and reports taps as list positions. onBindViewHolder stores the bound position in the
 * holder, and the click listener set once per holder reads it at tap time and passes it to
 * listener.
 */
package com.prisanex.qone.toktik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.TiktokBean;

import java.util.List;

public class TikTokListAdapter extends RecyclerView.Adapter<TikTokListAdapter.TikTokListViewHolder> {

    /**
     * Public and read directly. A null list counts as empty in getItemCount, but onBindViewHolder
     * expects it to be set.
     */
    public List<TiktokBean> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public class TikTokListViewHolder extends RecyclerView.ViewHolder{
        /**
         * Rewritten on every bind, so a recycled holder reports the position it was last bound to.
         */
        public int position;
        public ImageView thumbView;

        public TikTokListViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while listener is null.
                    if (listener != null){
                        listener.onItemClick(position);

                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull TikTokListViewHolder holder, int position) {
        TiktokBean item = items.get(position);
        Glide.with(holder.thumbView.getContext()).load(item.visitUrl).into(holder.thumbView);
        holder.position = position;
    }

    @NonNull
    @Override
    public TikTokListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        return new TikTokListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
