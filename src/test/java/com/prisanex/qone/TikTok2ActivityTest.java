/*
 * Runs TikTok2Activity under Robolectric against the local server. The tests cover the main path
 * (play from an index, swipe, save twice, set a live wallpaper, go back), a list cached on disk, a
 * video that fails while preparing, a file path that gives no videos, and a refused storage
 * permission. setUp fixes MediaPlayer timing, keeps the shadow of each new player in media and
 * pauses frames. Because of that, tests move time themselves: open idles the main looper and waits
 * for playback, and click idles after each tap. launch or open must come before any helper that
 * reads views.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisanex.qone.toktik.TikTok2Activity;
import com.prisanex.qone.toktik.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TikTok2ActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test has its own server.
     */
    private AppServer server;
    /**
     * Set by launch; every view and dialog helper reads through it.
     */
    private TikTok2Activity activity;
    /**
     * Shadow of the newest MediaPlayer, replaced each time the screen builds one, so after a swipe
     * it is the new page's player; null until the first.
     */
    private ShadowMediaPlayer media;

    @Before
    public void setUp() throws Exception {
        // Robolectric decodes no video: every source plays as one second of media. Frames do not
        // move the clock, so it runs with the wait below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        // Frames run only when the main looper's clock is moved, which open and click do by idling
        // it.
        ShadowChoreographer.setPaused(true);
        server = Server.start(null);
    }

    @After
    public void tearDown() {
        // @After runs even when the test failed, so the server is stopped either way.
        server.stop();
    }

    private void launch(int index, String filePath) {
        Intent intent = new Intent(App.getContext(), TikTok2Activity.class)
                .putExtra("index", index).putExtra("filePath", filePath);
        // setup() takes the screen through create, start, resume and visible, so its views exist
        // on return.
        activity = Robolectric.buildActivity(TikTok2Activity.class, intent).setup().get();
    }

    private void open(int index) throws Exception {
        launch(index, "video/短视频/json/风景.json");
        // A second passes on the clock before the list is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // media is checked for null first because no player exists until the list has been read.
        Server.await(() -> media != null && media.getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** Whether a thread of the screen's own still runs, such as the wait for playback. */
    private static boolean polling() {
        // Scans the stack of every live thread. A frame of any class whose name starts with the
        // activity's name and $ counts, which covers its nested and anonymous classes.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(TikTok2Activity.class.getName() + "$"));
    }

    /** A tap; the frame after it lets the next tap through. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static String tip() {
        // Requires a dialog to have been shown; getLatestDialog gives null otherwise and this
        // throws.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Depth first: a view's own text comes first, then each child's in order. A layout holding
        // TextViews A and B gives AB; a view that is neither gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    @Test
    public void playsFromTheIndexSwipesSavesSetsWallpaperAndCloses() throws Exception {
        // Granted up front so the saves below run without a permission request.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(1);
        assertEquals("青山", title());
        // The list fetched for 风景.json stays in the cache directory under the same name.
        assertTrue(new File(App.getApp().getCachePath(), "风景.json").exists());

        ((VerticalViewPager) activity.findViewById(R.id.vp_tik_tok)).setCurrentItem(2);
        // Both halves are needed: the title follows the page, and media must be the new page's
        // player, already started.
        Server.await(() -> "碧海".equals(title()) && media.getState() == ShadowMediaPlayer.State.STARTED);

        click(R.id.iv_download);
        String saved = App.getApp().getDownloadPath() + "/blue.mp4";
        // The first save must write blue.mp4 into the download folder and report its full path.
        Server.await(() -> tip().equals("下载成功，路径为：" + saved) && new File(saved).exists());
        // Kept so the wait below accepts only a dialog raised by the second tap.
        Dialog first = ShadowDialog.getLatestDialog();
        click(R.id.iv_download);
        // Saving the same video again must show a new dialog with 下载成功 alone, without the path.
        Server.await(() -> ShadowDialog.getLatestDialog() != first && tip().equals("下载成功"));

        click(R.id.iv_setWallpager);
        Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The wallpaper tap must open the system's live wallpaper chooser. getNextStartedActivity
        // takes the intent that peekNextStartedActivity only looked at.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        // A copy of the video must also be in the wallpaper folder.
        assertTrue(new File(App.getApp().getWallpaperPath() + "blue.mp4").exists());

        click(R.id.iv_back);
        // Back must finish the screen at once, with no wait.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCachedListIsReadFromDisk() throws Exception {
        // Written before launch, so the screen finds this one-entry list on disk.
        Files.writeString(new File(App.getApp().getCachePath(), "风景.json").toPath(),
                "[{\"movUrl\":\"http://127.0.0.1:8899/video/mp4/red.mp4\",\"title\":\"本地\"}]");
        open(0);
        // Only the file written above holds the title 本地, so seeing it shows the cached list was
        // read.
        assertEquals("本地", title());
    }

    @Test
    public void aVideoThatFailsEndsTheWaitAndClosesTheLoadingDialog() throws Exception {
        // A preparation delay of -1 makes ShadowMediaPlayer never finish preparing on its own, so
        // the player stays PREPARING.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
        launch(0, "video/短视频/json/风景.json");
        Server.await(() -> media != null && media.getState() == ShadowMediaPlayer.State.PREPARING);
        // While preparing, a thread of the screen must be waiting on the player.
        assertTrue(polling());
        // Error 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN; it must end that wait and close the loading
        // dialog.
        media.invokeErrorListener(1, 0);
        Server.await(() -> !polling() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAListSaveAndWallpaperDoNothing() throws Exception {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen gets 无.json, which must leave it with no videos. Permission is granted above,
        // so a save cannot start a permission request.
        launch(0, "video/短视频/json/无.json");
        // The loading dialog closing marks the end of the load.
        Server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(R.id.iv_download);
        click(R.id.iv_setWallpager);
        // No intent at all: neither a wallpaper chooser nor a permission request was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedPermissionSavesNothing() throws Exception {
        // No permission is granted here, so the save tap has to ask for storage.
        open(0);
        click(R.id.iv_download);
        // The request arrives as an activity started for result; its intent is what receiveResult
        // matches the answer to.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The answer uses PackageManager's extras for the requested names and their results,
        // refusing WRITE_EXTERNAL_STORAGE.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // Gives background work half a second before the main looper is drained. A save that went
        // ahead anyway would then have written its file before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(App.getApp().getDownloadPath(), "red.mp4").exists());
    }
}
