/*
 * Stands in for the wallpaper helper library cc.shinichi.wallpaperlib (not served): a(context,
 * path, authority) makes the image file at path the wallpaper, through WallpaperManager.
 */
package cc.shinichi.wallpaperlib;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
    /** authority names the app's file provider; WallpaperManager reads the file directly. */
    public static void a(Context context, String path, String authority) {
        try (InputStream in = new FileInputStream(path)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
