package com.prisanex.qone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
            // Assigns both fields that initView dereferences; the quoted text names the field each
            // id is bound to.
            target.topBar = c_2.c(source, 2131231244, "field 'topBar'", QMUITopBarLayout.class);
            target.version = c_2.c(source, 2131231304, "field 'version'", TextView.class);
        }
    }
