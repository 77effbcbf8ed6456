/*
 * Shows a static about screen: initData gives the top bar its title and a back button that
 * finishes the activity, then writes a fixed version string into the version view.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> {
            onBackClick(view);
        });
        // The version text is a literal here, not read from the installed package.
        version.setText("V2.0");
    }
    private void onBackClick(View view) {
        finish();
    }
}
