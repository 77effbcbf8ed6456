/*
 * Lists the first eight images from a JSON asset named by the "fileName" intent extra in a
 * three-column grid, and opens ImgDetailActivity at the tapped position with the list of URLs.
 * initData sets up the top bar, grid, click handler and adapter, then loads the images and shows a
 * banner ad; views are found through findCachedViewById.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.adapter.BizhiAdapter;
import com.prisanex.qone.decoration.GridSpaceItemDecoration;
import com.prisanex.qone.entity.ImgBean;
import com.prisanex.qone.toktik.JsonAssetLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class BizhiActivity extends AdActivity {
  private ArrayList<String> imageUrls = new ArrayList<>();

  /**
   * Last tapped adapter position, stored just before ImgDetailActivity is started with it.
   */
  private int position;

  private BizhiAdapter adapter;

  /**
   * Created lazily on the first lookup in findCachedViewById.
   */
  private HashMap<Integer, View> viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bizhi;
  }

  @Override
  protected void initData() {
    QMUITopBarLayout topBar = (QMUITopBarLayout) findCachedViewById(R.id.topBar);
    topBar.setTitle(getIntent().getStringExtra("title"));
    topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
          @Override
            public final void onClick(View it) {
              finish();
            }
          });
        adapter = new BizhiAdapter();
        RecyclerView list = (RecyclerView) findCachedViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Both spacing values are 14dp converted to pixels for this screen, and the first argument
        // matches the three-column span of the layout manager.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 14), QMUIDisplayHelper.dp2px(activity, 14)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
              BizhiActivity.this.position = position;
              ImgDetailActivity.start(activity, BizhiActivity.this.position, imageUrls);
            }
          });
        list.setAdapter(adapter);
        String fileName = getIntent().getStringExtra("fileName");
        // Throws NullPointerException when the intent carries no "fileName" extra.
        loadImages(Objects.requireNonNull(fileName));
        showBannerAd((FrameLayout) findCachedViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.container));
      }

      private final void loadImages(String fileName) {
        List<ImgBean> images = JsonAssetLoader.loadImagesFromAssets(activity, fileName);
        //只取前8张
        images = images.subList(0,8);
        adapter.setList(images);
        // imageUrls is only appended to, and this runs once from initData, so the list index
        // matches the adapter position.
        for (ImgBean img : images) {
          imageUrls.add(img.smallUrl);
        }
      }

      /**
       * Returns the view for id, calling findViewById only on a cache miss; a null result is
       * stored too, but because get then returns null again, a missing view is looked up again on
       * every call.
       */
      public View findCachedViewById(int id) {
        if (viewCache == null) {
          viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
          view = findViewById(id);
          viewCache.put(id, view);
        }
        return view;
      }
    }
