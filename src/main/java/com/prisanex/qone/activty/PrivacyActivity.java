/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the integer "type"
 * extra that start() puts on the intent. initData sets up the WebView and its page-finished hook,
 * titles the top bar, then calls one of two loaders. Each loader shows a loading dialog and passes
 * the path "api/getPolicyInfo", a fixed identifier and the channel id into a request chain. The
 * chain's PolicyInfoModel result reaches an observer that loads either a server page or a bundled
 * asset. After any page finishes, two JavaScript functions in that page are called with the
 * company and app names from resources.
 */
package com.prisanex.qone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import io.reactivex.rxjava3.observers.DisposableObserver;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h;
import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;
import com.prisanex.qone.entity.ChannelIdConfig;
import com.prisanex.qone.entity.PolicyInfoModel;

import f.f.i.p;

public class PrivacyActivity extends BaseActivity {

    /**
     * Type 0 opens the privacy policy; initData sends any other value to the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so the privacy policy is shown.
        int type = getIntent().getIntExtra("type", 0);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the setCompany and textModify calls made after each page load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        
        // The hook runs for every finished page, including the bundled asset fallbacks, so those
        // pages are expected to define setCompany and textModify; both result callbacks ignore the
        // returned value.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 修改公司名称
                String company = getString(R.string.company);
                webView.evaluateJavascript("setCompany('" + company + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // 修改应用名称
                String appName = getString(R.string.app_name);
                webView.evaluateJavascript("textModify('" + appName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        // Example: start(context, 1) reaches the else branch, so the bar reads 用户协议 and
        // loadUserAgreement runs.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        // The identifier "com.prisanex.qone" selects the privacy policy; loadUserAgreement differs
        // only in its identifier and its fallback asset.
        p.q("api/getPolicyInfo")
                .g("umengid", "com.prisanex.qone")
                .g("channelId", ChannelIdConfig.getValue())
                .b(PolicyInfoModel.class)
                .g(h.c(this))
                .c(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(PolicyInfoModel value) {
                        System.out.println("onNext: " + value);
                        // With code 200 the URL is the server_url resource, then "m/", then the
                        // returned page path, e.g. a path "p.html" gives server_url + "m/p.html";
                        // any other code loads the bundled privacy_policy.html instead.
                        if(value.getCode() == 200){
                            webView.loadUrl(getString(R.string.server_url) + "m/"+value.getObj().getPageUrl());
                        }else{
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the bundled asset is loaded and the dialog is closed here,
                        // because onComplete is not called after onError.
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        dismissLoadingDialog();
                    }
                });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        p.q("api/getPolicyInfo")
            .g("umengid", "com.prisanex.qone.UserRule")
                .g("channelId", ChannelIdConfig.getValue())
            .b(PolicyInfoModel.class)
            .g(h.c(this))
            .c(new DisposableObserver<PolicyInfoModel>() {
                @Override
                public void onComplete() {
                    System.out.println("onComplete");
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(PolicyInfoModel value) {
                    System.out.println("onNext: " + value);
                    // Same branching as the privacy loader, with user_agreement.html as the
                    // fallback.
                    if(value.getCode() == 200){
                        webView.loadUrl(getString(R.string.server_url) + "m/"+value.getObj().getPageUrl());
                    }else{
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("onError: " + e.getMessage());
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                    dismissLoadingDialog();
                }
            });
    }

    private void onBackClick(View v) {
        finish();
    }

}
