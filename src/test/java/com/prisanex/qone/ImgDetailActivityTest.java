/*
 * Tests ImgDetailActivity, opened on the second of two image URLs on the server's port. The test
 * downloads the image and checks the toast and the saved file, then sets the image as the system
 * wallpaper, and finally checks that back finishes the screen.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;

import com.prisanex.qone.activty.ImgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ImgDetailActivityTest {

    private static ImgDetailActivity open() {
        // Position 1 selects the second URL, so the download is expected to be saved as 2.png.
        ArrayList<String> urls = new ArrayList<>(List.of("http://127.0.0.1:8899/img/1.png", "http://127.0.0.1:8899/img/2.png"));
        Intent intent = new Intent(App.getContext(), ImgDetailActivity.class).putExtra("position", 1).putStringArrayListExtra("imgList", urls);
        return Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();
    }

    @Test
    public void downloadSetAsWallpaperAndBack() throws Exception {
        // The write permission is granted up front, so the download runs without a permission
        // request.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppServer server = Server.start(null);
        try {
            ImgDetailActivity activity = open();
            activity.findViewById(R.id.ivDownload).performClick();
            // Waits for any toast at all, then checks its exact text, which must include the
            // absolute path of the saved file.
            Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
            File file = new File(App.getInstance().getDownloadPath(), "2.png");
            assertEquals("下载成功，保存路径：" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
            assertTrue(file.length() > 0);
            activity.findViewById(R.id.ivSetting).performClick();
            WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
            // The wallpaper is set asynchronously, so the test polls the shadow until a
            // system-flag bitmap has been recorded.
            Server.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            activity.findViewById(R.id.ivBack).performClick();
            ShowScreen.settle(100);
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

}
