/*
 * Shows a vertical pager of videos and plays one shared VideoView on the page in view. start
 * passes a list file path and a start index, and initViews calls prepareVideo, which parses a
 * cached copy or waits for DownloadCallback. loadVideoList parses on a worker thread, then on the
 * main thread appends to videoList (also read by the adapter) and calls restoreScroll. Page
 * changes call playPosition, which moves the player into the matching page and polls on its own
 * thread until playback starts or fails. The wallpaper and download buttons ask for storage
 * permission first, then act on the video at currentIndex.
 */
package com.prisanex.qone.toktik;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import com.dingmouren.videowallpaper.VideoWallpaper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import com.melrivel.pickmedialib.permission.PermissionDialogHelper;
import com.prisanex.qone.App;
import com.prisanex.qone.R;
import com.prisanex.qone.util.FileHelper;
import com.prisanex.qone.util.net.HttpDownloader;
import com.prisanex.qone.entity.OssVideoJsonModel;

import f.f.i.p;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TikTok2Activity extends TiktokBaseActivity<VideoView> {
    @BindView(R.id.layout_right)
    View layoutRight;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.title)
    TextView tvTitle;

    /**
     * playPosition searches this pager's attached children for the page whose holder has the
     * wanted position.
     */
    private VerticalViewPager viewPager;
    /**
     * Holds the same list object as videoList, so addAll in loadVideoList followed by
     * notifyDataSetChanged is how videos reach the pager.
     */
    private Tiktok2Adapter adapter;
    //数据源
    private List<OssVideoJsonModel> videoList = new ArrayList<>();
    //当前页
    private int currentIndex;
    //播放控制器
    private TikTokController controller;

    /**
     * Supplies play URLs and holds preload tasks. It is paused while the pager moves and resumed
     * when the pager settles.
     */
    private VideoProxyManager proxyManager;
    private int startIndex;
    private VideoWallpaper wallpaper;

  // Controls the polling loop that waits for playback to start; written and read on two threads
  private volatile boolean keepPolling = true;

  /**
   * Both extras are read back in initViews: "filePath" names the remote list file and "index" the
   * page to open on.
   */
  public static void start(Context context, int index, String filePath) {
        Intent intent = new Intent(context, TikTok2Activity.class);
        intent.putExtra("index", index);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    private void prepareVideo(String filePath) {
        // The cache name keeps the slash, since substring starts at lastIndexOf("/"); for
        // "a/b/list.json" the target is the cache path plus "/list.json". filePath must contain a
        // "/", because substring(-1) throws.
        String targetPath = App.getApp().getCachePath() + filePath.substring(filePath.lastIndexOf("/"));
        boolean exists = new File(targetPath).exists();
        // The dialog is closed either in loadVideoList's main-thread step or in
        // DownloadCallback.onError.
        showLoadingDialog("");
        if (exists) {
            loadListAsync(targetPath);
        } else {
            // The chain built from p gets the HttpDownloader URL and targetPath and ends in a
            // DownloadCallback. Its onNext hands targetPath to loadListAsync through PlayRunnable,
            // and its onError only closes the dialog.
            p.m(HttpDownloader.getInstance().getUrl(filePath))
                    .c(targetPath)
                    .g(com.rxjava.rxlife.h.c(this))
                    .c(new DownloadCallback(this, targetPath));
        }
    }

    /**
     * Saves the current page's video into the download directory under the name after its last
     * "/". A file already there counts as success, and no download starts. Without a list nothing
     * happens.
     */
    private void saveVideo() {
        // currentIndex stays 0 until a page plays, so with an empty list this check gives null
        // instead of an IndexOutOfBoundsException.
        OssVideoJsonModel bean = currentIndex < videoList.size() ? videoList.get(currentIndex) : null;
        if (bean != null) {
            // The name starts after the last "/", so a "/" is put between directory and name; for
            // "x/v/clip.mp4" the target is the download path plus "/clip.mp4".
            String targetPath = App.getInstance().getDownloadPath() + "/" + bean.getMovUrl().substring(bean.getMovUrl().lastIndexOf("/") + 1);
            boolean exists = new File(targetPath).exists();
            if (exists) {
                showInfoDialog(viewPager, "下载成功");
            } else {
                showLoadingDialog("");
                // Success goes to onSaveSuccess and failure to onSaveError, and each of them
                // closes the loading dialog.
                p.m(bean.getMovUrl())
                        .c(targetPath)
                        .g(com.rxjava.rxlife.h.c(this))
                        .a(result -> onSaveSuccess(targetPath, result), error -> onSaveError(error));
            }
        }
    }

    /**
     * The result is unused. The path is shown and passed to FileHelper.scanFile before the dialog
     * closes.
     */
    private void onSaveSuccess(String targetPath, String result) {
        showInfoDialog(viewPager, "下载成功，路径为：" + targetPath);
        Log.d("89757", "onGranted: " + targetPath);
        FileHelper.scanFile(context, targetPath);
        dismissLoadingDialog();
    }

    /**
     * The error is dropped, and only the loading dialog is closed.
     */
    private void onSaveError(Throwable error) {
        dismissLoadingDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tik_tok2;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

  @Override
  protected void initViews() {
    // TiktokBaseActivity's initViews is empty.
    super.initViews();

    // The list download starts first. Its result reaches the adapter through runOnUiThread, which
    // cannot run before this method returns, so the adapter and startIndex set below exist by then.
    String videoFilePath = getIntent().getStringExtra("filePath");
    prepareVideo(videoFilePath);

    // Created before any click can reach setWallpaper, which uses it directly or through
    // onWallpaperSet.
    wallpaper = new VideoWallpaper();
    //状态栏透明和间距处理
    applyTransparentStatusBar();

    initViewPager();
    initPlayer();
    // Assigned after initViewPager installs the listener that reads it; the listener runs only on
    // scrolling, which cannot happen before this method returns.
    proxyManager = VideoProxyManager.getInstance(this);

    startIndex = getIntent().getIntExtra("index", 0);
    // The pager scrolls to startIndex once the list is in (loadVideoList), however long it takes.

    showAd();
  }

  /**
   * TikTok2Activity_ViewBinding routes all three views here. The two action buttons run only after
   * WRITE_EXTERNAL_STORAGE is granted, and a denial does nothing.
   */
  @OnClick({R.id.iv_back, R.id.iv_setWallpager, R.id.iv_download})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_setWallpager:
        PermissionDialogHelper.request(activity, "用于设置下载视频", new PermissionDialogHelper.PermissionResultCallback() {
          @Override
          public void onDenied() {
          }

          @Override
          public void onGranted() {
            setWallpaper();
          }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
      case R.id.iv_download:
        PermissionDialogHelper.request(activity, "用于保存下载视频", new PermissionDialogHelper.PermissionResultCallback() {
          @Override
          public void onDenied() {
          }

          @Override
          public void onGranted() {
            saveVideo();
          }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
    }
  }

  /**
   * Runs when the chain in setWallpaper succeeds. result is unused, and the same targetPath as in
   * the exists branch is passed to wallpaper.
   */
  private void onWallpaperSet(String targetPath, String result) {
    wallpaper.b(activity, targetPath);
    dismissLoadingDialog();
  }

  private void onWallpaperError(Throwable error) {
    dismissLoadingDialog();
  }

  /**
   * Same naming as saveVideo, but in the wallpaper directory. The video is downloaded only when no
   * file is already there. Without a list nothing happens.
   */
  private void setWallpaper() {
    OssVideoJsonModel bean = currentIndex < videoList.size() ? videoList.get(currentIndex) : null;
    if (bean != null) {
      // No "/" is added here, so getWallpaperPath must already end with a separator for the file
      // to land inside that directory.
      String targetPath = App.getInstance().getWallpaperPath() + bean.getMovUrl().substring(bean.getMovUrl().lastIndexOf("/") + 1);
      boolean exists = new File(targetPath).exists();
      if (exists) {
        wallpaper.b(activity, targetPath);
      } else {
        showLoadingDialog("");
        p.m(bean.getMovUrl())
                .c(targetPath)
                .g(com.rxjava.rxlife.h.c(this))
                .a(result -> onWallpaperSet(targetPath, result), error -> onWallpaperError(error));
      }
    }
  }

  private void initPlayer() {
    // Every page shares this one view, and playPosition moves it into whichever page is selected.
    player = new VideoView(this);
    player.setLooping(true);
    player.setRenderViewFactory(TikTokRenderViewFactory.create());

    controller = new TikTokController(this);
    player.setVideoController(controller);
  }

  /**
   * 初始化 ViewPager
   */
  private void initViewPager() {
    viewPager = findViewById(R.id.vp_tik_tok);
    // Keeps up to four pages on each side attached, so instantiateItem queues their preload tasks
    // ahead of time.
    viewPager.setOffscreenPageLimit(4);
    adapter = new Tiktok2Adapter(videoList);
    viewPager.setAdapter(adapter);
    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      // previousPage is the page under the finger when a drag begins, and movingBackward compares
      // later scroll positions with it.
      private int previousPage;
      private boolean movingBackward;

      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          previousPage = viewPager.getCurrentItem();
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          // Idle resumes preloading around currentIndex, while dragging and settling pause it;
          // both use the direction of the last move.
          proxyManager.resumePreload(currentIndex, movingBackward);
        } else {
          proxyManager.pausePreload(currentIndex, movingBackward);
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // While the swipe still reports the start page the direction is kept. Dragging back from
        // page 3 reports position 2, so movingBackward becomes true.
        if (position == previousPage) {
          return;
        }
        movingBackward = position < previousPage;
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The page already playing is not restarted.
        if (position == currentIndex) {
          return;
        }
        playPosition(position);
      }
    });
  }

  /**
   * 根据 position 来播放视频
   *
   * @param position item 位置
   */
  private void playPosition(int position) {
    // 根据page的position来判断是否是当前播放位置
    int count = viewPager.getChildCount();
    // Only attached pages are searched. If none holds position, nothing plays and currentIndex
    // keeps its old value.
    for (int i = 0; i < count; i++) {
      View itemView = viewPager.getChildAt(i);
      // Each page's holder is its tag, set in the PageHolder constructor.
      Tiktok2Adapter.PageHolder holder = (Tiktok2Adapter.PageHolder) itemView.getTag();
      if (holder.position != position) {
        continue;
      }
      // 释放上个视频的资源，并播放新的视频
      player.release();
      ViewUtils.removeFromParent(player);
      OssVideoJsonModel bean = videoList.get(position);
      // The player is given the URL from proxyManager rather than movUrl directly.
      String playUrl = proxyManager.getPlayUrl(bean.getMovUrl());
      L.d("startPlay: " + "position: " + position + "  url: " + playUrl);
      player.setUrl(playUrl);
      // The poller below dismisses this dialog once the player is playing or in error.
      showLoadingDialog("正在加载...");

      // The page's TikTokView becomes a control component of the shared controller.
      controller.addControlComponent(holder.player, true);
      // Index 0 puts the video beneath the page's other children.
      holder.container.addView(player, 0);
      player.start();
      // Updated only when a page was found, so onPageSelected, saveVideo and setWallpaper see the
      // page now playing.
      currentIndex = position;
      tvTitle.setText(bean.getTitle());

      // Create a new thread to poll
      new Thread(new Runnable() {
        @Override
        public void run() {
          // Reset the polling flag
          keepPolling = true;
          // The condition is checked every 100 ms. The dialog is dismissed once, and the loop then
          // ends because keepPolling is false.
          do  {
            // A playback error ends the wait too, and so does closing the screen.
            if (player.isPlaying() || player.getCurrentPlayState() == VideoView.STATE_ERROR) {
              // Set the polling flag to false
              keepPolling = false;
              // Update UI on the main thread
              player.post(new Runnable() {
                @Override
                public void run() {
                  dismissLoadingDialog();
                }
              });
            }
            // Sleep for a while to avoid cpu spinning
            try {
              Thread.sleep(100);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          } while (keepPolling && !isDestroyed());
        }
      }).start();
      break;
    }
  }

  /**
   * Package-private so PlayRunnable can call it. Parsing runs on a new thread, and the UI step is
   * posted back with runOnUiThread.
   */
  final void loadListAsync(String targetPath) {
    new Thread(() -> loadVideoList(targetPath)).start();
  }

  private void loadVideoList(String targetPath) {
    List<OssVideoJsonModel> parsed = null;
    try {
      // JsonSyntaxException and JsonIOException both extend JsonParseException, so a malformed
      // file also leaves parsed null.
      parsed = new Gson().fromJson(FileHelper.readFile(targetPath), new TypeToken<List<OssVideoJsonModel>>() {
      }.getType());
    } catch (JsonParseException e) {
      e.printStackTrace();
    }
    // A cached file that holds no list (empty or cut short) is removed, so the next start
    // downloads it again.
    if (parsed == null) {
      new File(targetPath).delete();
    }
    // An unusable file still reaches the UI step with an empty list, so the dialog closes and the
    // pager stays empty.
    List<OssVideoJsonModel> list = parsed == null ? new ArrayList<>() : parsed;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoadingDialog();
        // Appends rather than replaces. The adapter's getCount reads this same list, so
        // notifyDataSetChanged must follow.
        videoList.addAll(list);
        Log.d("89757", "mVideoList: " + videoList.size());
        adapter.notifyDataSetChanged();
        restoreScroll();
      }
    });
  }

  /**
   * 滑动至第{@link #startIndex}项
   */
  private void restoreScroll() {
    // Any other start page is played by onPageSelected. With startIndex 0 no page change fires, and
    // onPageSelected would skip it anyway because currentIndex starts at 0, so it is played here.
    viewPager.setCurrentItem(startIndex, true);
    if (startIndex == 0) {
      playPosition(startIndex);
    }
  }

  /**
   * Receives the outcome of the chain built in prepareVideo. The emitted value is unused; only
   * path is forwarded.
   */
  private static class DownloadCallback extends io.reactivex.rxjava3.observers.DisposableObserver<String> {
    final TikTok2Activity activity;
    final String path;

    DownloadCallback(TikTok2Activity activity, String path) {
      this.activity = activity;
      this.path = path;
    }

    @Override
    public void onNext(String s) {
      // Goes through PlayRunnable on the main thread, which then starts the background parse.
      activity.runOnUiThread(new PlayRunnable(this));
    }

    @Override
    public void onError(Throwable e) {
      // On failure videoList stays empty. Only the dialog is closed; nothing is deleted or
      // retried.
      activity.dismissLoadingDialog();
    }

    @Override
    public void onComplete() {
    }
  }

  /**
   * Starts loadListAsync for the callback's path; playback follows later from restoreScroll.
   */
  private static class PlayRunnable implements Runnable {
    final DownloadCallback callback;

    PlayRunnable(DownloadCallback callback) {
      this.callback = callback;
    }

    @Override
    public void run() {
      callback.activity.loadListAsync(callback.path);
    }
  }
}
