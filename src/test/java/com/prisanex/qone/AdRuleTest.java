/*
 * Resets the static ad state, then asks FeedbackActivity for a full-screen ad four times,
 * recording after each whether one was added and clicking it away if so.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.prisanex.qone.activty.FeedbackActivity;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No ad while closed, none on the first request after launch, none within 30 s of a close. */
@RunWith(RobolectricTestRunner.class)
public class AdRuleTest {

    @Test
    public void fullScreenAdFollowsTheRule() {
        AdConfig.adClosed = false;
        AdConfig.setVideoCodeId("947000001");
        AdActivity.isFirst = true;
        AdActivity.lastCloseTime = 0L;
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder shown = new StringBuilder();
        for (int request = 0; request < 4; request++) {
            if (request == 3) {
                // Moving the close time 30 s back takes the 30 s rule out, so only adClosed can
                // hold back the fourth ad.
                AdActivity.lastCloseTime -= 30_000;
                AdConfig.adClosed = true;
            }
            activity.showAd();
            shadowOf(Looper.getMainLooper()).idle();
            // content holds the layout as its only child, so this records 1 when an ad view was
            // added and 0 otherwise.
            shown.append(content.getChildCount() - 1);
            if (content.getChildCount() > 1) {
                content.getChildAt(1).performClick();
            }
        }
        AdConfig.adClosed = false;
        // Request 0 is the first after launch, 1 shows, 2 falls within 30 s of closing 1, and 3 is
        // held back by adClosed.
        assertEquals("0100", shown.toString());
    }
}
