/*
 * Tests StartActivity's agreement dialog. In the first test, the two links open PrivacyActivity
 * with types 1 and 0, agreeing starts LauncherActivity and finishes, and a later start skips the
 * dialog. In the second test, disagreeing finishes without starting anything.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisanex.qone.activty.LauncherActivity;
import com.prisanex.qone.activty.PrivacyActivity;
import com.prisanex.qone.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static AlertDialog agreement() {
        // The cast assumes the latest dialog is the agreement, shown as an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreementUntilAgreedThenSplash() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(agreement().isShowing());
        ViewGroup custom = agreement().findViewById(androidx.appcompat.R.id.custom);
        // The agreement text is the first child of the dialog's custom panel. Its clickable spans
        // are the links, in text order.
        Spanned text = (Spanned) ((TextView) custom.getChildAt(0)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first link must open PrivacyActivity with type 1 and the second with type 0. Clicks
        // are passed a null view.
        links[0].onClick(null);
        Intent policy = shadowOf(first).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));
        links[1].onClick(null);
        assertEquals(0, shadowOf(first).getNextStartedActivity().getIntExtra("type", -1));

        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A new StartActivity after agreeing goes straight to LauncherActivity and finishes, so
        // the agreement must be remembered beyond the first activity instance.
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LauncherActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void disagreeCloses() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Disagreeing must start nothing, so the queue of started intents stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
