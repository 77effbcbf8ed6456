/*
 * Checks FeedbackActivity's submit button: text of only spaces gives a toast and leaves the
 * activity open, while real text gives a success toast and finishes it.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.prisanex.qone.activty.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void blankTextIsRefusedOtherTextIsSubmitted() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.etContent);
        content.setText("  ");
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Drains the main looper so the second submit starts from an idle queue.
        shadowOf(Looper.getMainLooper()).idle();
        content.setText("壁纸太少");
        activity.findViewById(R.id.btSubmit).performClick();
        // The success toast and the finish are checked only after posted main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
