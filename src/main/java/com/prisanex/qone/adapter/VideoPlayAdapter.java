/*
 * Joins RecyclerView.Adapter and VideoPlayCallback into one type, so subclasses such as
 * ImageDetailsAdapter implement both.
 */
package com.prisanex.qone.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.callback.VideoPlayCallback;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements VideoPlayCallback {
}
