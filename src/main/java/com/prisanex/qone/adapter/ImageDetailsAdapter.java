/*
 * Backs a RecyclerView of full-size images from a list of URL strings that replaceImages swaps in,
 * and forwards the callback's item clicks to a PageSelectedListener. Each row inflates
 * R.layout.item_image_details. onBindViewHolder loads the URL at that position into the holder's
 * R.id.iv view, showing R.mipmap.load_image_error if the load fails. The item count follows the
 * list size, so no rows exist until replaceImages has added URLs.
 */
package com.prisanex.qone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.qone.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends VideoPlayAdapter<ImageDetailsAdapter.ImageViewHolder> {
    private Context context;
    /**
     * Public and changed in place by replaceImages; edits made directly from outside are not
     * followed by a notifyDataSetChanged call from this class.
     */
    public List<String> imageUrls;
    private PageSelectedListener listener;

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    public ImageDetailsAdapter(Context context, PageSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        imageUrls = new ArrayList<>();
    }

    @Override
    public void onItemClick(int index, View view) {
        if (listener != null) {
            listener.onPageSelected(index);
        }
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // DiskCacheStrategy.DATA keeps the fetched source data on disk, not the decoded results.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrls.get(position)).error(R.mipmap.load_image_error);
        builder.apply(options).into(holder.image);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ImageViewHolder(view);
    }

    public void replaceImages(List<String> imageUrls) {
        // Clearing first makes this a replacement rather than an append. A list that is already
        // empty is left as it is, and a null argument makes addAll throw.
        if (this.imageUrls != null && this.imageUrls.size() > 0) {
            this.imageUrls.clear();
        }
        this.imageUrls.addAll(imageUrls);
        // The whole list may differ, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
        }
    }
}
