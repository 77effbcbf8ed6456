/*
 * Shows drawable resource ids as grid cells, sizing each cell's ImageView height from the screen
 * width and then setting the id as its image.
 */
package com.prisanex.qone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.prisanex.qone.R;

import java.util.List;

public class MakeStickersAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int itemHeight = 0;

    public MakeStickersAdapter(List<Integer> data) {
        super(R.layout.layout_make_stickers_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // four items per row, computed once
        if (itemHeight == 0) {
            // Example: a 1080 px wide screen at 3x density turns 35 dp into 105 px, giving (1080 -
            // 105) / 4 = 243 px, with integer division dropping the remainder. A result of 0 would
            // be computed again on the next bind.
            itemHeight = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 35)) / 4;
        }
        ImageView imageView = helper.getView(R.id.add_image);
        imageView.getLayoutParams().height = itemHeight;
        imageView.setImageResource(item);
    }
}
