/*
 * Base for QMUI fragments. On every view creation, onCreateView inflates getLayoutId, binds
 * ButterKnife views and calls initViews, while onViewCreated calls initData only the first time.
 * It also offers a loading dialog built on the host activity, and onDestroy cancels any dialogs
 * and clears their references.
 */
package com.prisanex.qone.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog infoDialog;
    private boolean needInit = true;

    /**
     * 获取内容View的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    protected View onCreateView() {
        // The layout is inflated with a null parent, so the root element's layout_ attributes from
        // the XML are not tied to any container.
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // needInit stays false for the rest of this instance's life, so a view created again later
        // rebinds its views but does not reload data.
        if (needInit) {
            initData();
            needInit = false;
        }
    }

    /*显示加载进度*/
    public void showLoadingDialog(String msg) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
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

    @Override
    public void onDestroy() {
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
