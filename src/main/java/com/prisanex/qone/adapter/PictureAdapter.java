/*
 * Binds each path string to an item_image_some cell, with Glide loading the file into the cell's
 * image view.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;

import java.util.List;

/** Grid of device pictures by file path, in item_image_some cells. */
public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PictureAdapter(List<String> paths) {
        super(R.layout.item_image_some, paths);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide's into on an ImageView clears any pending load on a recycled cell before it starts
        // the new one, so a fast scroll does not show the wrong picture.
        Glide.with(getContext()).load(item).into(((ImageView) helper.getView(R.id.image)));
    }
}
