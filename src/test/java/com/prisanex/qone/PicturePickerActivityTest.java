/*
 * Tests PicturePickerActivity against images inserted into Robolectric's MediaStore. In the first
 * test, the picker lists the images newest first, and tapping one returns RESULT_OK with its path.
 * In the second test, a denied permission leads to a failure toast.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.activty.PicturePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicturePickerActivityTest {

    @Test
    public void listsDeviceImagesNewestFirstAndReturnsTappedPath() throws Exception {
        ContentResolver resolver = App.getContext().getContentResolver();
        // Inserts p1 and p2, then sets DATE_ADDED in a separate update. p2 gets 2 and p1 gets 1,
        // so newest-first order puts p2 at position 0.
        for (int i = 1; i <= 2; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            ContentValues added = new ContentValues();
            added.put(MediaStore.Images.Media.DATE_ADDED, i);
            resolver.update(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), added, null, null);
        }
        // The read permission is granted after the inserts but before launch, so the picker can
        // query the images when it starts.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PicturePickerActivity activity = Robolectric.buildActivity(PicturePickerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_picture_picker);
        Server.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The path containing /p2 confirms that position 0 holds the most recently added image.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("picturePath").contains("/p2"));
    }

    @Test
    public void deniedToastsFailure() throws Exception {
        // Without a grant, the activity requests the permission. The test answers that request
        // with a denial, reusing the requestCode the activity sent.
        PicturePickerActivity activity = Robolectric.buildActivity(PicturePickerActivity.class).setup().get();
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        ShowScreen.settle(100);
        assertEquals("访问相册失败", ShadowToast.getTextOfLatestToast());
    }
}
