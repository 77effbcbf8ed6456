/*
 * Part of the VideoWallpaper stand-in (com.dingmouren.videowallpaper): the live wallpaper, looping
 * the chosen video silently through MediaPlayer while it is visible.
 */
package com.dingmouren.videowallpaper;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player != null) {
                player.release();
                player = null;
            }
            if (!visible) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setSurface(getSurfaceHolder().getSurface());
                player.setDataSource(getSharedPreferences(VideoWallpaper.PREFS, Context.MODE_PRIVATE).getString("path", ""));
                player.setLooping(true);
                player.setVolume(0, 0);
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                player.release();
                player = null;
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            onVisibilityChanged(false);
            super.onSurfaceDestroyed(holder);
        }
    }
}
