package com.prisanex.qone.callback;

import android.view.View;

/** Told by SlidingRecyclerView which page (and its view) came to rest. */
public interface VideoPlayCallback {
    void onItemClick(int index, View view);
}
