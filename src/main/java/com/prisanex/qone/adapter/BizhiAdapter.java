/*
 * Binds ImgBean items to R.layout.item_image rows. For each bound row, the base adapter calls
 * convert, which loads that item's smallUrl into the R.id.image view with Glide.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.ImgBean;

public class BizhiAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {
    public BizhiAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        Glide.with(getContext()).load(item.smallUrl).into(((ImageView) helper.getView(R.id.image)));
    }
}
