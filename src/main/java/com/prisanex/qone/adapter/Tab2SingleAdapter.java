/*
 * Binds ImgBean items to R.layout.item_qw rows, loading each item's smallUrl into the R.id.image
 * view with Glide.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.ImgBean;

public class Tab2SingleAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    public Tab2SingleAdapter() {
        super(R.layout.item_qw);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        Glide.with(getContext()).load(item.smallUrl).into(((ImageView) helper.findView(R.id.image)));
    }
}
