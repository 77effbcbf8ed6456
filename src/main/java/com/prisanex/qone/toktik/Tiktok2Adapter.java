/*
 * PagerAdapter for the vertical video pager. Each page is an item_video2 view whose PageHolder,
 * kept as the view's tag, holds the player slot, cover image, container and position.
 * instantiateItem reuses a detached view when one is cached, loads the cover from the video URL
 * with Glide and registers a preload task; destroyItem removes the view, drops that task and
 * caches the view. The video list is shared with TikTok2Activity, which appends to it and calls
 * notifyDataSetChanged.
 */
package com.prisanex.qone.toktik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.prisanex.qone.R;
import com.prisanex.qone.entity.OssVideoJsonModel;

import java.util.ArrayList;
import java.util.List;

public class Tiktok2Adapter extends PagerAdapter {

  //使用集合缓存一下，避免每次都去 new 视图
  private List<View> recycledViews = new ArrayList<>();
  //数据源
  private List<OssVideoJsonModel> videos;


  public Tiktok2Adapter(List<OssVideoJsonModel> videos) {
    this.videos = videos;
  }

  @Override
  public int getCount() {
    return videos == null ? 0 : videos.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
    // Pages are keyed by their own view, since instantiateItem returns the view itself.
    return view == o;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Context context = container.getContext();

    //缓存视图先获取数据
    View itemView = null;
    // Views come out in the order destroyItem added them; with an empty cache a new page is
    // inflated.
    if (recycledViews.size() > 0) {
      //已存在，从前面开始移除
      itemView = recycledViews.get(0);
      recycledViews.remove(0);
    }
    PageHolder holder;
    if (itemView == null) {
      itemView = LayoutInflater.from(context)
              .inflate(R.layout.item_video2, container, false);
      holder = new PageHolder(itemView);
    } else {
      // A reused view still carries the PageHolder tag set when it was first inflated.
      holder = (PageHolder) itemView.getTag();
    }
    OssVideoJsonModel bean = videos.get(position);
    VideoProxyManager proxyManager = VideoProxyManager.getInstance(context);
    proxyManager.addPreloadTask(bean.getMovUrl(), position);
    Glide.with(context)
            .load(bean.getMovUrl())
            .placeholder(android.R.color.white)
            .into(holder.cover);
    // playPosition finds the page to play by this field, so it is set on every reuse.
    holder.position = position;

    container.addView(itemView);
    return itemView;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    View view = (View) object;
    container.removeView(view);

    //移除缓存
    OssVideoJsonModel bean = videos.get(position);
    VideoProxyManager proxyManager = VideoProxyManager.getInstance(container.getContext());
    proxyManager.removePreloadTask(bean.getMovUrl());
    recycledViews.add(view);
  }

  public static class PageHolder {
    public TikTokView player;
    public ImageView cover;
    public FrameLayout container;
    public int position;

    PageHolder(View itemView) {
      player = itemView.findViewById(R.id.tiktok_player);
      // The cover is looked up inside the TikTokView, not in the page root.
      cover = player.findViewById(R.id.thumb);
      container = itemView.findViewById(R.id.container);
      itemView.setTag(this);
    }
  }
}
