/*
 * Tests SimplePlayer with a shadowed MediaPlayer. It checks that the title extra reaches the top
 * bar and that the url extra is set as the data source and started in landscape. It also checks
 * that back first returns to portrait and only a second back finishes.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.prisanex.qone.activty.SimplePlayer;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {
    /**
     * Holds the shadow of the player the activity creates, captured by the create listener set in
     * the test.
     */
    private ShadowMediaPlayer media;

    @Test
    public void playsTheUrlWithItsTitleAndBackLeavesFullScreenFirst() {
        String url = "http://127.0.0.1:8899/video/mp4/red.mp4";
        // Giving every source 1000 ms of media lets prepare succeed. The listener must be set
        // before the activity builds its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        Intent intent = new Intent(App.getContext(), SimplePlayer.class).putExtra("title", "红霞").putExtra("url", url);
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        // Idling runs the queued prepare callbacks, so the player has reached STARTED before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        assertEquals("红霞", topBar.getTopBar().getTitleView().getText().toString());
        assertEquals(DataSource.toDataSource(url), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The first back only turns the orientation to portrait and keeps the activity open.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
