/*
 * Tests the home tab of MainActivity and the DongtaiListActivity category list, both fed by the
 * server replacement that Server starts. Each test waits on RecyclerView contents through
 * awaitList, which polls with Server.await. The @Before method resets static ad state that would
 * otherwise carry over between tests. The first test covers several steps in turn: the home list
 * loads and is cached to a file, a category button opens the list screen, a video tap first shows
 * an ad step and then opens TikTok2Activity, and a relaunch still shows the list. The other tests
 * cover tapping a category item, a corrupt cached category file, and a missing title extra.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.activty.DongtaiListActivity;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.ad.AdConfig;
import com.prisanex.qone.toktik.TikTok2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;

/** The home tab on the main screen, and the category list it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * These AdConfig and AdActivity fields are static, so they keep their values from earlier
     * tests in the same JVM. Each test resets them here to first-launch values, so the ad step the
     * first test clicks through does not depend on test order.
     */
    @Before
    public void freshLaunch() {
        AdConfig.adClosed = false;
        AdConfig.setVideoCodeId("947000001");
        AdActivity.isFirst = true;
        AdActivity.lastCloseTime = 0L;
    }

    /**
     * Waits until the adapter is set, holds exactly count items, and has laid out a view holder
     * for the last position. The holder check matters because callers click items through
     * findViewHolderForAdapterPosition, which returns null for positions not yet laid out. For
     * example, count 4 waits for the holder at position 3.
     */
    private static RecyclerView awaitList(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        Server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so the next call sees the
     * start after this one.
     */
    private static void assertOpened(Activity from, Class<?> screen, String extra, Object value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getExtras().get(extra));
    }

    @Test
    public void hotVideosOnceThenCategoryAndVideoAfterTheAdStep() throws Exception {
        // The server runs only while the first screen loads. Every step after the finally block,
        // including the relaunch at the end, runs with no server up.
        AppServer server = Server.start(null);
        MainActivity main;
        RecyclerView list;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            list = awaitList(main, R.id.recycler_home, 4);
        } finally {
            server.stop();
        }
        // The loaded home list must have been written under the save path, in the category's json
        // folder.
        assertTrue(new File(App.getContext().getSavePath() + "/短视频/json/热门.json").isFile());

        main.findViewById(R.id.ibDongman).performClick();
        ShadowLooper.idleMainLooper();
        assertOpened(main, DongtaiListActivity.class, "title", "动漫");

        // Tapping position 2 starts nothing yet. The ad step is added as the last child of the
        // content view, and clicking that child is what lets the player open.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        ViewGroup content = main.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        // Peeking leaves the intent queued, so assertOpened can still consume it, and the filePath
        // check afterwards reads the kept reference.
        Intent player = shadowOf(main).peekNextStartedActivity();
        assertOpened(main, TikTok2Activity.class, "index", 2);
        assertEquals("video/短视频/json/热门.json", player.getStringExtra("filePath"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitList(again, R.id.recycler_home, 4);
    }

    @Test
    public void categoryListOpensThePager() throws Exception {
        AppServer server = Server.start(null);
        try {
            Intent intent = new Intent(App.getContext(), DongtaiListActivity.class).putExtra("title", "动漫");
            DongtaiListActivity activity = Robolectric.buildActivity(DongtaiListActivity.class, intent).setup().get();
            // Two items are expected. Tapping position 1 must pass index 1 and the category's json
            // path to the player.
            awaitList(activity, R.id.list, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("video/短视频/json/动漫.json", shadowOf(activity).peekNextStartedActivity().getStringExtra("filePath"));
            assertOpened(activity, TikTok2Activity.class, "index", 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBrokenCachedCategoryListClosesTheDialogAndIsRemoved() throws Exception {
        File cached = new File(App.getContext().getSavePath() + "/短视频/json/动漫.json");
        cached.getParentFile().mkdirs();
        // Writes JSON that is cut off mid-object, so parsing the cached list fails.
        Files.writeString(cached.toPath(), "[{\"movUrl\":");
        Intent intent = new Intent(App.getContext(), DongtaiListActivity.class).putExtra("title", "动漫");
        Robolectric.buildActivity(DongtaiListActivity.class, intent).setup();
        // Waits for the loading dialog to be dismissed. A failed parse must both dismiss the
        // dialog and delete the cached file.
        Server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cached.exists());
    }

    @Test
    public void categoryListWithoutTitleStaysEmpty() throws Exception {
        // The server has a list under the name a missing title would give.
        File data = Files.createTempDirectory("data").toFile();
        // A list named null.json holds the same content as the 动漫 list. Any request built from the
        // missing title would therefore find real data, so the null adapter shows that no list was
        // loaded at all.
        File list = new File(data, "video/短视频/json/null.json");
        list.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/video/短视频/json/动漫.json").toPath(), list.toPath());
        AppServer server = Server.start(data);
        try {
            DongtaiListActivity activity = Robolectric.buildActivity(DongtaiListActivity.class).setup().get();
            // There is no condition to wait for when nothing should appear, so the test lets a
            // fixed second pass before checking.
            ShowScreen.settle(1000);
            assertNull(((RecyclerView) activity.findViewById(R.id.list)).getAdapter());
        } finally {
            server.stop();
        }
    }
}
