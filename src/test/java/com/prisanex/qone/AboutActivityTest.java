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
        QMUITopBarLayout topBar = activity.findViewById(2131231244);
        assertEquals("关于我们", topBar.getTopBar().getTitleView().getText().toString());
        assertEquals("V2.0", ((TextView) activity.findViewById(2131231304)).getText().toString());
        topBar.findViewById(2131231116).performClick();
        assertTrue(activity.isFinishing());
    }
}
