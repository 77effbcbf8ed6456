/*
 * Base for QMUI activities. onCreate plays the slide-in animation, sets the layout from
 * getLayoutId, binds ButterKnife views, and then runs initViews before initData; finish plays the
 * matching slide-out. Subclasses share two tip dialogs: a loading dialog they show and dismiss
 * themselves, and an info dialog that closes itself one second after showing. onDestroy cancels
 * both dialogs and drops their references.
 */
package com.prisanex.qone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.prisanex.qone.R;

/**
 * 基础类
 *
 */
public abstract class BaseActivity extends QMUIActivity {

    protected Context context;
    protected Activity activity;

    private QMUITipDialog loadingDialog;
    private QMUITipDialog infoDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initViews() {
    }

    /*显示加载进度*/
    public void showLoadingDialog(String msg) {
        // Any earlier loading dialog reference is dropped here without being dismissed, so pair
        // each show with dismissLoadingDialog.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /*隐藏加载进度*/
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /*显示提示信息,一秒后自动关闭*/
    public void showInfoDialog(View decorView, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        infoDialog = builder.create();
        infoDialog.show();
        // The close runs 1000 ms later through decorView.postDelayed. By then onDestroy may have
        // nulled the field, which dismissInfoDialog checks along with isShowing.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissInfoDialog();
            }
        }, 1000);
    }

    /*隐藏提示信息*/
    private void dismissInfoDialog() {
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_remain, R.anim.slide_out_right);
    }

    /**
     * 基础activity方法 配置界面布局,绑定控件,依次调用initViews()和initData()
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at this activity and are set before initViews and initData, so
        // subclasses can use them in those steps.
        context = activity = this;
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views to bind only exist once the layout
        // has been inflated.
        ButterKnife.bind(this);
        initViews();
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
