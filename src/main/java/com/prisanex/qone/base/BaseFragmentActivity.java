/*
 * Base for QMUI fragment-hosting activities. onCreate plays the slide-in animation, sets the
 * layout from getLayoutId, binds ButterKnife views and calls initData, and finish plays the
 * slide-out animation. Unlike BaseActivity, it has no initViews step and no context fields.
 */
package com.prisanex.qone.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.prisanex.qone.R;

/**
 * 基础类
 *
 */
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog infoDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_remain, R.anim.slide_out_right);
    }

    /**
     * 基础activity方法 配置界面布局,绑定控件,调用initData()
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the bound views only exist once the layout has
        // been inflated.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infoDialog != null) {
            infoDialog.cancel();
            infoDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
