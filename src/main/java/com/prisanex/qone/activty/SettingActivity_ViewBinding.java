package com.prisanex.qone.activty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = c_2.b(source, R.id.test, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = c_2.b(source, R.id.about, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = c_2.b(source, R.id.feedback, "method 'onViewClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }
}
