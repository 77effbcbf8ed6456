/*
 * Binds TiktokBean items to R.layout.item_home rows, loading each item's visitUrl into the
 * R.id.image view with Glide.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.TiktokBean;

public class HomeAdapter extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiktokBean item) {
        Glide.with(getContext()).load(item.visitUrl).into(((ImageView) helper.findView(R.id.image)));
    }
}
