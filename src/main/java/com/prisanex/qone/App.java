package com.prisanex.qone;

import android.app.Application;

import java.io.File;

/**
 * The application: the one instance its callers reach through the static accessors, and the
 * folders under the app's own storage where lists, downloads and wallpapers are kept.
 */
public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Downloaded list files, by their path on the server, and the saved DIY pictures. */
    public String getSavePath() {
        return folder("save");
    }

    public String getCachePath() {
        return folder("cache");
    }

    public String getDownloadPath() {
        return folder("download");
    }

    /** Ends with a separator: callers append the file name directly. */
    public String getWallpaperPath() {
        return folder("wallpaper") + File.separator;
    }

    private String folder(String name) {
        File base = getExternalFilesDir(null);
        File folder = new File(base != null ? base : getFilesDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
