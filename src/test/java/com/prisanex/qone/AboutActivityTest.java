/*
 * Builds AboutActivity through setup, checks the top bar title and the version text, then taps the
 * back item and expects the activity to finish.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.prisanex.qone.activty.AboutActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTitleAndVersionAndBackCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        assertEquals("关于我们", topBar.getTopBar().getTitleView().getText().toString());
        assertEquals("V2.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // The back item is found by QMUI's own id, so this needs the activity to have added a back
        // button to its top bar.
        topBar.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
