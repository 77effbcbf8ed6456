/*
 * Stand-in for com.dingmouren.videowallpaper.VideoWallpaper, which is not served: b(context, path)
 * makes that video the live wallpaper of VideoWallpaperService and opens the system's live
 * wallpaper chooser on it.
 */
package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class VideoWallpaper {
    static final String PREFS = "video_wallpaper";

    public void b(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("path", path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoWallpaperService.class));
        context.startActivity(intent);
    }
}
