/*
 * Binds strings to R.layout.item_image_some cells, handing each string directly to Glide as the
 * image source for R.id.image.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;

public class TouxiangAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TouxiangAdapter() {
        super(R.layout.item_image_some);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).into(((ImageView) helper.getView(R.id.image)));
    }
}
