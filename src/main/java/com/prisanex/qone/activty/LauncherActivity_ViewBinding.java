package com.prisanex.qone.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

public class LauncherActivity_ViewBinding implements Unbinder {

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target,
                                          View source) {
       // mSplashContainer receives the splash ad view; tvRecordNumber is written in navigateNext.
       target.mSplashContainer = c_2.c(source, 2131231184, "field 'mSplashContainer'", FrameLayout.class);
       target.tvRecordNumber = c_2.c(source, 2131231268, "field 'tvRecordNumber'", TextView.class);
  }
  }
