/*
 * Binds FeedbackActivity's top bar and text field and routes btSubmit clicks to onViewClick;
 * unbind clears both fields and fails if called twice.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
     this.target = target;
     target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
     target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The submit button is looked up but not kept in a field, since only its click handler is
    // needed.
    View submitView = Utils.findRequiredView(source, R.id.btSubmit, "method 'onViewClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onViewClick
    // twice in a row.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClick(v);
    }
  });
    }

    @Override
    public void unbind() {
     FeedbackActivity target = this.target;
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;
     target.topBar = null;
     target.etContent = null;
    }
  }
