/*
 * Opens BizhiActivity on the bizhi.json asset and checks that the list holds 8 items and that
 * tapping the sixth starts ImgDetailActivity with its position and the full image list.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.activty.BizhiActivity;
import com.prisanex.qone.activty.ImgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BizhiActivityTest {

    @Test
    public void showsFirstEightOfAssetAndTapOpensDetail() {
        Intent intent = new Intent(App.getContext(), BizhiActivity.class).putExtra("fileName", "bizhi.json");
        BizhiActivity activity = Robolectric.buildActivity(BizhiActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(8, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows not laid out, so row 5 must fit
        // on the test screen.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("position", -1));
        // Index 5 holds 6.png, so in this data the file numbers run one ahead of the positions.
        assertEquals("http://127.0.0.1:8899/img/6.png", next.getStringArrayListExtra("imgList").get(5));
    }
}
