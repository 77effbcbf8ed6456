/*
 * Clicks three rows of SettingActivity and records, for each, the started activity's short class
 * name and its "type" extra. Rows that pass no type record -1.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prisanex.qone.activty.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenPrivacyAboutAndFeedback() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StringBuilder opened = new StringBuilder();
        // Each getNextStartedActivity call consumes the intent, so every row is checked against
        // its own start. For example, the test row must produce ".activty.PrivacyActivity0 ".
        for (int row : new int[]{R.id.test, R.id.about, R.id.feedback}) {
            activity.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            opened.append(next.getComponent().getShortClassName()).append(next.getIntExtra("type", -1)).append(' ');
        }
        assertEquals(".activty.PrivacyActivity0 .activty.AboutActivity-1 .activty.FeedbackActivity-1 ", opened.toString());
    }
}
