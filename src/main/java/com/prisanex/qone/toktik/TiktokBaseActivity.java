/*
 * Base activity for video screens that owns one player of type T and ties it to the lifecycle.
 * onPause pauses it, onResume resumes it and onDestroy releases it, each only once a subclass has
 * set player. Subclasses supply the layout through getLayoutResId, the action bar title through
 * getTitleResId and their setup through initViews. initData sets the title and up arrow, and the
 * home item finishes the activity.
 */
package com.prisanex.qone.toktik;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import xyz.doikki.videoplayer.player.VideoView;
import com.prisanex.qone.R;
import com.prisanex.qone.ad.AdActivity;

@SuppressLint("Registered")
public class TiktokBaseActivity<T extends VideoView> extends AdActivity {
    protected T player;

    @Override
    protected int getLayoutId() {
        // AdActivity's layout id comes from getLayoutResId, whose default of 0 names no layout, so
        // subclasses override it.
        return getLayoutResId();
    }

    @Override
    protected void initData() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleResId());
            if (isHomeAsUpEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // BaseActivity runs initViews before this, so the action bar title is set after it.
    }

    /**
     * When true, initData shows the up arrow, and onOptionsItemSelected finishes the activity on
     * android.R.id.home.
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getTitleResId() {
        return R.string.app_name;
    }

    protected void initViews() {

    }

    protected void applyTransparentStatusBar() {
        // Below Lollipop the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // The insets keep their left, right and bottom values with the top set to 0, so
            // content draws under the transparent status bar.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Asks for insets again so the new listener is applied right away.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }
}
