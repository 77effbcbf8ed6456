/*
 * Plays one video whose title and url come from intent extras, with a TxVideoPlayerController that
 * shows the same title. setupPlayer titles the top bar, passes the url and the controller to the
 * player and calls start(). onDestroy makes a call on f_2 before the superclass's onDestroy. The
 * back handling asks the player first.
 */
package com.prisanex.qone.activty;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

public class SimplePlayer extends BaseActivity {
    @BindView(R.id.videoPlayer)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initData() {
        setupPlayer();
    }

    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.l(url, null);

        // Built with this activity as its context and attached after the url is passed and before
        // start() is called.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.n();

        videoPlayer.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        f_2.a().b();
        super.onDestroy();
    }

    // Back navigation: the player gets the first chance to handle it
    @Override
    protected void s() {
        // The null check covers a back press while the field is unbound; when the player's check
        // returns true, super.s() is not called.
        if (videoPlayer != null && videoPlayer.a()) {
            videoPlayer.c();
            return;
        }
        super.s();
    }
}
