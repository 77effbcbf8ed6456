/*
 * Shows a pageable list of image URLs from the "imgList" extra, starting at the "position" extra,
 * with a banner ad below. The download button asks for storage write permission and then downloads
 * the image at position, reporting the saved path; the setting button asks for the same permission
 * and then passes the image to a.a with the file-provider authority, downloading it first unless
 * the "ivTouxiang" flag is set. start builds the intent this activity reads.
 */
package com.prisanex.qone.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.wallpaperlib.a;

import com.melrivel.pickmedialib.permission.PermissionDialogHelper;
import com.prisanex.qone.R;
import com.prisanex.qone.download.DownloadCallback;
import com.prisanex.qone.download.ImageDownloader;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.adapter.ImageDetailsAdapter;
import com.prisanex.qone.view.SlidingRecyclerView;

import java.util.ArrayList;

/***
 * 图片详情
 */
public class ImgDetailActivity extends AdActivity implements ImageDetailsAdapter.PageSelectedListener {

    @BindView(R.id.rvImage)
    SlidingRecyclerView rvImage;
    @BindView(R.id.ivDownload)
    TextView ivDownload;
    @BindView(R.id.ivSetting)
    TextView ivSetting;
    private ImageDetailsAdapter adapter;
    private int position;
    /**
     * Replaced in initData before any click can use it.
     */
    private String fileProviderAuthority = "fileprovider";
    /**
     * When true the setting button is hidden and setAsWallpaper passes the URL itself instead of a
     * downloaded file path.
     */
    private boolean isAvatar = false;
    private ArrayList<String> imageList = new ArrayList<>();
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_detail;
    }

    @Override
    protected void initData() {
        fileProviderAuthority = "com.prisanex.qone.fileprovider";
        position = getIntent().getIntExtra("position", 0);
        isAvatar = getIntent().getBooleanExtra("ivTouxiang", false);
        adapter = new ImageDetailsAdapter(this, this);
        rvImage.setAdapter(adapter);
        // Requires the "imgList" extra; start always puts it, holding the list its caller passes.
        imageList.addAll(getIntent().getStringArrayListExtra("imgList"));
        adapter.replaceImages(imageList);
        // Opens the pager on the tapped image, so position 3 shows the fourth URL.
        rvImage.scrollToItem(position);
        if (isAvatar) ivSetting.setVisibility(View.GONE);
        showBannerAd(bannerView, findViewById(R.id.container));
    }

    @OnClick({R.id.ivDownload, R.id.ivSetting, R.id.ivBack})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ivDownload:
                // The image is fetched only after permission is granted; on denial nothing happens
                // and no message is shown.
                PermissionDialogHelper.request(activity, "用于保存下载图片", new PermissionDialogHelper.PermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        downloadImage();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ivSetting:
                PermissionDialogHelper.request(activity, "用于设置下载图片", new PermissionDialogHelper.PermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        setAsWallpaper();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ivBack:
                finish();
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    private void downloadImage() {
        // The dialog is dismissed in both callbacks, so a failed download does not leave it
        // showing.
        showLoadingDialog("");
        ImageDownloader.downloader.download(this, imageList.get(position), new DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                Toast.makeText(activity, "下载成功，保存路径：" + filePath, Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                dismissLoadingDialog();
            }
        });
    }

    private void setAsWallpaper() {
        if (isAvatar) {
            // Here the URL is passed straight on, with no download and no loading dialog, and
            // success is reported as soon as the call returns.
            a.a(activity, imageList.get(position), fileProviderAuthority);
            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("");
            // Other images are first saved locally and the resulting file path is passed on, with
            // the dialog closed once that call returns.
            ImageDownloader.downloader.download(this, imageList.get(position), new DownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    a.a(activity, filePath, fileProviderAuthority);
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure() {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Builds the intent with the two extras initData reads; "ivTouxiang" is not set, so the
     * setting button stays visible for screens opened this way.
     */
    public static void start(Context activity, int position, ArrayList<String> imgList) {
        Intent intent = new Intent(activity, ImgDetailActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imgList", imgList);
        activity.startActivity(intent);
    }
}
