/*
 * Checks the avatar grid for tag katong. In one test, images load through a local HTTP proxy and a
 * tap opens the detail screen. In the other, a proxy port with nothing behind it leaves the grid
 * empty without closing the screen. open sets the proxy properties before launch and noProxy
 * clears them after each test.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.activty.TouxiangActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** The avatar site is reached through the server replacement as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class TouxiangActivityTest {

    @After
    public void noProxy() {
        // Cleared after each test so later tests in the same JVM do not send HTTP through
        // 127.0.0.1.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static TouxiangActivity open(String proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", proxyPort);
        Intent intent = new Intent(App.getContext(), TouxiangActivity.class).putExtra("tag", "katong");
        return Robolectric.buildActivity(TouxiangActivity.class, intent).setup().get();
    }

    @Test
    public void showsImagesOfThreePagesAndTapOpensDetail() throws Exception {
        AppServer server = Server.start(null);
        try {
            TouxiangActivity activity = open("8899");
            RecyclerView list = activity.findViewById(R.id.list);
            // The grid must reach eight images before the tap.
            Server.await(() -> list.getAdapter().getItemCount() == 8);
            // Taps the eighth cell, at adapter position 7.
            list.findViewHolderForAdapterPosition(7).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(7, next.getIntExtra("position", -1));
            // Positions count from 0 and image names from 1, so position 7 holds 8.png.
            assertEquals("http://127.0.0.1:8899/img/8.png", next.getStringArrayListExtra("imgList").get(7));
        } finally {
            // Stopped in finally, since only this test starts a server.
            server.stop();
        }
    }

    @Test
    public void unreachableSiteLeavesGridEmpty() throws Exception {
        // This test starts no server, and port 1 is used as the proxy, so every image request
        // fails.
        TouxiangActivity activity = open("1");
        ShowScreen.settle(1000);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
        // getLatestDialog would be null if no dialog had been shown, so this also requires the
        // loading dialog to have appeared and then closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
