package com.prisanex.qone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.callback.VideoPlayCallback;

/**
 * Horizontal pager of full-size items, one page per swipe. When a page comes to rest an adapter
 * that is a VideoPlayCallback is told its index and view.
 */
public class SlidingRecyclerView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View page = snapHelper.findSnapView(layoutManager);
        if (state == SCROLL_STATE_IDLE && page != null && getAdapter() instanceof VideoPlayCallback) {
            ((VideoPlayCallback) getAdapter()).onItemClick(getChildAdapterPosition(page), page);
        }
    }

    public void scrollToItem(int position) {
        layoutManager.scrollToPosition(position);
    }
}
