/*
 * Binds AboutActivity's two view fields from the inflated layout and clears them on unbind;
 * initData dereferences both, so binding has to happen before it runs.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
            this.target = target;
            // Assigns both fields that initData dereferences; the quoted text names the field each
            // id is bound to.
            target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
            target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        }

    @Override
    public void unbind() {
            AboutActivity target = this.target;
            // A second unbind fails here because the first one set target to null, so each binding
            // can be released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.topBar = null;
            target.version = null;
        }
    }
