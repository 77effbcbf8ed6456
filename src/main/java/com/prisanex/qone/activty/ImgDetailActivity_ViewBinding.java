/*
 * Binds ImgDetailActivity's pager, two action buttons and banner container, and routes clicks on
 * download, setting and back to onViewClick through debouncing listeners. unbind nulls the four
 * fields, and a second call fails.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.qone.R;
import com.prisanex.qone.view.SlidingRecyclerView;

public class ImgDetailActivity_ViewBinding implements Unbinder {
    private ImgDetailActivity target;

    @UiThread
    public ImgDetailActivity_ViewBinding(final ImgDetailActivity target, View source) {
     this.target = target;
     target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", SlidingRecyclerView.class);
     // The view is found once and used both as the field, through castView, and as the click
     // source; a missing id makes the lookup throw with the quoted description in its message.
     View downloadView = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onViewClick'");
      target.ivDownload = Utils.castView(downloadView, R.id.ivDownload, "field 'ivDownload'", TextView.class);
      downloadView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClick(v);
    }
  });
      View settingView = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClick'");
      target.ivSetting = Utils.castView(settingView, R.id.ivSetting, "field 'ivSetting'", TextView.class);
      settingView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClick(v);
    }
  });
      // The banner container is only stored; ads are shown into it from initData.
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    // Back has only a click handler and no field, so unbind has nothing to clear for it.
    View backView = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClick(v);
    }
  });
    }

    @Override
    public void unbind() {
     // The target is copied locally so its fields can still be cleared after this.target is set to
     // null.
     ImgDetailActivity target = this.target;
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;
     target.rvImage = null;
     target.ivDownload = null;
     target.ivSetting = null;
     target.bannerView = null;
    }
  }
