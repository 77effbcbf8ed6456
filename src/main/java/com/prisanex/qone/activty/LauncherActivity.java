/*
 * Runs the startup flow: initData resets AdActivity's static state and requests the ad
 * configuration, retrying on error. The response, or the final error, leads to navigateNext, which
 * shows the record number and after 500 ms calls initAd. initAd either opens MainActivity directly
 * or initializes analytics and the ad SDK and then loads a splash ad into mSplashContainer;
 * failure paths and the splash close go to startMainActivity, which also finishes this activity.
 */
package com.prisanex.qone.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import io.reactivex.rxjava3.observers.DisposableObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.h;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.prisanex.qone.App;
import com.prisanex.qone.MainActivity;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.ad.AdConfig;
import com.prisanex.qone.ad.AdSdkManager;
import com.prisanex.qone.ad.ScreenUtils;
import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;
import com.prisanex.qone.entity.AdConfigModel;

import f.f.i.p;
import f.f.i.r;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    /**
     * Counts attempts at fetchAdConfig, starting at 1 for the first request.
     */
    private int retryCount = 1;

    /**
     * Starts MainActivity, empties the splash container so the ad view is dropped, and finishes
     * this screen with no exit animation through the finish override.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Called only from initAd when ads are enabled, so analytics is not initialized when ads are
     * closed.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.umengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reads adClosed as left by fetchAdConfig and navigateNext: if closed, goes straight to
     * MainActivity; otherwise initializes analytics and then the ad SDK, choosing between the
     * splash ad and MainActivity in the SDK callback.
     */
    private void initAd() {
        if (!AdConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Sets adClosed before leaving so the shared flag records the failed
                    // initialization.
                    AdConfig.adClosed = true;
                    // The SDK callback is not assumed to arrive on the main thread, so navigation
                    // is posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startMainActivity();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplashAd) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startMainActivity();
                            }
                        });
                    }
                }
            });
        } else {
            startMainActivity();
        }
    }

    private void loadSplashAd() {
        // The image size is given in pixels and the express view size in dp, both covering the
        // full screen width and height.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtils.px2dip(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(this);

        // Load failure and render failure both skip to MainActivity; a shown ad moves on only when
        // its close callback fires.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                startMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                startMainActivity();
            }
        }, 3500);
    }

    @Override
    protected void initData() {
        // A launch that only brings an existing task to the front finishes here, so the ad
        // configuration and splash flow are not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's shared static time stamps and first-show flag so this launch starts
        // from them afresh.
        AdActivity.lastShowTime = 0L;
        AdActivity.lastCloseTime = 0L;
        AdActivity.isFirst = true;
        fetchAdConfig();
    }

    /**
     * Requests the ad configuration from "api/queryAdIdByPackage" and handles each AdConfigModel
     * received in onNext, or an error in onError.
     */
    private void fetchAdConfig() {
        r request = p.q("api/queryAdIdByPackage");
        // The package name sent is "com.prisanex.qone." followed by the channel string.
        request.g("packageName", "com.prisanex.qone." + App.getContext().getString(R.string.channel));
        request.b(AdConfigModel.class).g(h.c(this))
                .c(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // A code of 200 with status 1 copies all ad ids and flags into AdConfig;
                        // any other response only sets adClosed from closeAd, so code 500 with
                        // closeAd 0 sets adClosed to false.
                        if (adConfigModel.getCode() == 200 && 1 == adConfigModel.getStatus()) {
                            AdConfig.setAdAppId(adConfigModel.getAdAppId());
                            AdConfig.setSplashCodeId(adConfigModel.getSplashCodeId());
                            AdConfig.setVideoCodeId(adConfigModel.getVideoCodeId());
                            AdConfig.setDialogCodeId(adConfigModel.getDialogCodeId());
                            AdConfig.setBannerCodeId(adConfigModel.getBannerCodeId());
                            AdConfig.setFeedCodeId(adConfigModel.getFeedCodeId());
                            AdConfig.setBannerCodeId600x150(adConfigModel.getBannerCodeId_600x150());
                            AdConfig.setSplashCodeIdOther(adConfigModel.getSplashCodeId_other());
                            // For the build's channel, ads are closed when that channel's field
                            // equals "2.0", ignoring case; an unknown channel leaves adClosed as
                            // it was.
                            switch (App.getContext().getString(R.string.channel)) {
                                case "huawei":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getHuawei());
                                    break;
                                case "tecent":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getTencent());
                                    break;
                                case "xiaomi":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getXiaomi());
                                    break;
                                case "oppo":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getOppo());
                                    break;
                                case "three":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getThree());
                                    break;
                                case "vivo":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getVivo());
                                    break;
                                case "baidu":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getBaidu());
                                    break;
                                case "honor":
                                    AdConfig.adClosed = "2.0".equalsIgnoreCase(adConfigModel.getHonor());
                                    break;
                                default:
                                    break;
                            }
                            // A closeAd of 1 overrides the per-channel result and closes ads for
                            // every channel.
                            if (1 == adConfigModel.getCloseAd()) {
                                AdConfig.adClosed = true;
                            }
                            AdConfig.adMode = adConfigModel.getVacation();
                            AdConfig.adMode = adConfigModel.getAdMode();
                            // An isShowSplashAd of 1 disables the splash ad; any other value,
                            // including 0, enables it.
                            AdConfig.showSplashAd = adConfigModel.getIsShowSplashAd() != 1;

                            // A null umeng id, or one of five characters or fewer, is ignored and
                            // the existing AdConfig.umengId stays.
                            if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                                AdConfig.umengId = adConfigModel.getUmengId();
                            }
                            if (!TextUtils.isEmpty(adConfigModel.getRecordNumber())) {
                                AdConfig.recordNumber = adConfigModel.getRecordNumber();
                            }
                        } else {
                            AdConfig.adClosed = 1 == adConfigModel.getCloseAd();
                        }
                        // Both branches continue to navigateNext, so startup proceeds whatever the
                        // response says.
                        navigateNext();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Retries up to twice: the first error raises retryCount from 1 to 2 and
                        // retries, the second raises it to 3 and retries, and the third finds 3 >
                        // 2 and continues with navigateNext, leaving AdConfig at its prior values.
                        if (retryCount > 2) {
                            navigateNext();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }
                });
    }

    private void navigateNext() {
        if (!TextUtils.isEmpty(AdConfig.recordNumber)) {
            tvRecordNumber.setText(AdConfig.recordNumber);
        }
        // Without a splash code id the ad path is skipped entirely, even when the server enabled
        // ads.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        // The no-argument Handler uses the calling thread's looper, so initAd runs on that thread
        // after 500 ms.
        new Handler().postDelayed(() -> initAd(), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the exit animation for every finish, including the early exit in initData.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because a window feature must be requested
        // before any content is added, and the base class may add it there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
