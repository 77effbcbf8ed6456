/*
 * Collects feedback text: submit shows a toast and stays open when the trimmed input is empty,
 * otherwise shows a success toast and finishes; the entered text is not stored or passed on here.
 * The back button also finishes.
 */
package com.prisanex.qone.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.ad.AdActivity;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view1 -> {
            onBackClick(view1);
        });
    }
    @OnClick(R.id.btSubmit)
    public void onViewClick(View view) {
        // The binding wires only btSubmit to this handler.
        switch (view.getId()) {
            case R.id.btSubmit:
                // Trimming makes input made only of spaces or line breaks count as empty.
                if(etContent.getText().toString().trim().isEmpty()){
                    Toast.makeText(activity,"未输入内容", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,"提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }
    private void onBackClick(View view) {
        finish();
    }
}
