/*
 * Shows BizhiProduct entries as image cells in R.layout.item_image_some. An entry flagged by isAdd
 * gets a fixed add icon, and every other entry loads its file path with Glide.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.BizhiProduct;

public class BizhiDiyAdapter extends BaseQuickAdapter<BizhiProduct, BaseViewHolder> {

    public BizhiDiyAdapter() {
        super(R.layout.item_image_some);
    }

    @Override
    protected void convert(BaseViewHolder helper, BizhiProduct item) {
        // The add entry has no file to load, so it takes a bundled resource and skips Glide.
        if (item.isAdd()) {
            helper.setImageResource(R.id.image, R.mipmap.ic_add_signle);
        } else {
            Glide.with(getContext()).load(item.getFilePath()).into(((ImageView) helper.getView(R.id.image)));
        }
    }
}
