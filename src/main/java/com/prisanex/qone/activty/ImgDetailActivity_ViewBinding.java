package com.prisanex.qone.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.prisanex.qone.view.SlidingRecyclerView;

public class ImgDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public ImgDetailActivity_ViewBinding(final ImgDetailActivity target, View source) {
     target.rvImage = c_2.c(source, 2131231144, "field 'rvImage'", SlidingRecyclerView.class);
     // Download and setting views are fetched once each. The same view is then cast into the field
     // and given the click listener.
     View downloadView = c_2.b(source, 2131230941, "field 'ivDownload' and method 'onViewClick'");
      target.ivDownload = c_2.a(downloadView, 2131230941, "field 'ivDownload'", TextView.class);
      downloadView.setOnClickListener(new b_2() {
    @Override
    public void a(View v) {
      target.onViewClick(v);
    }
  });
      View settingView = c_2.b(source, 2131230942, "field 'ivSetting' and method 'onViewClick'");
      target.ivSetting = c_2.a(settingView, 2131230942, "field 'ivSetting'", TextView.class);
      settingView.setOnClickListener(new b_2() {
    @Override
    public void a(View v) {
      target.onViewClick(v);
    }
  });
      // The banner container is only stored; ads are shown into it from initView.
      target.bannerView = c_2.c(source, 2131230796, "field 'bannerView'", ViewGroup.class);
    // Back is only wired for clicks. onViewClick finishes on R.id.ivBack.
    View backView = c_2.b(source, 2131230794, "method 'onViewClick'");
    backView.setOnClickListener(new b_2() {
    @Override
    public void a(View v) {
      target.onViewClick(v);
    }
  });
    }
  }
