/*
 * Binds LauncherActivity's splash container and record-number text view, and clears both on
 * unbind.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.qone.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target,
                                          View source) {
       this.target = target;
       // Both views are required, so a layout without either id makes the lookup throw with the
       // quoted field name; the activity shows the splash ad in the container and the record
       // number in the text view.
       target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
       target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tvRecordNumber, "field 'tvRecordNumber'", TextView.class);
  }

    @Override
    public void unbind() {
       LauncherActivity target = this.target;
       // Throws on a second unbind because the first one cleared target.
       if (target == null) throw new IllegalStateException("Bindings already cleared.");
       this.target = null;
       target.mSplashContainer = null;
       target.tvRecordNumber = null;
  }
  }
