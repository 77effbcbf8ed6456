package com.prisanex.qone.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
     target.topBar = c_2.c(source, 2131231244, "field 'topBar'", QMUITopBarLayout.class);
     target.etContent = c_2.c(source, 2131230889, "field 'etContent'", EditText.class);
    // The submit button is not stored on the target. It only gets a listener, and every click goes
    // to onViewClick, which switches on the id.
    View submitView = c_2.b(source, 2131230811, "method 'onViewClick'");
    submitView.setOnClickListener(new b_2() {
    @Override
    public void a(View v) {
      target.onViewClick(v);
    }
  });
    }
  }
