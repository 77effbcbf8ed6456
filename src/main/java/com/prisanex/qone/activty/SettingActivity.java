/*
 * Settings screen whose top bar gets a title and a back button that finishes the activity. The
 * click handler, wired by the generated binding, routes three rows: test opens PrivacyActivity in
 * privacy-policy mode (type 0), and about and feedback start their own activities.
 */
package com.prisanex.qone.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        topBar.setTitle("设置");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }
    /**
     * Branches on the clicked view's id; an id other than the three bound ones falls through with
     * no action.
     */
    @OnClick({R.id.test, R.id.about, R.id.feedback})
    void onViewClick(View view){
        if(view.getId()==R.id.test){
            PrivacyActivity.start(this,0);
        }else if(view.getId()==R.id.about){
            startActivity(new Intent(this,AboutActivity.class));
        }else if(view.getId()==R.id.feedback){
            startActivity(new Intent(this,FeedbackActivity.class));
        }
    }
}
