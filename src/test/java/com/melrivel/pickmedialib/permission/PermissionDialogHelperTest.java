/*
 * Drives PermissionDialogHelper on a real AboutActivity under Robolectric. Before each test a
 * storage request is made with a reason text and callbacks that only count calls; answer then
 * plays the system screen by taking the request intent, setting the permission and rationale state
 * and sending the result back. The tests cover a grant, a denial that may be asked again, a denial
 * that may not, a special permission with its own dialog, and a request for a permission already
 * held.
 */
package com.melrivel.pickmedialib.permission;

import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrivel.pickmedialib.R;
import com.prisanex.qone.activty.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHelperTest {
    private Activity activity;
    private ShadowActivity screen;
    /**
     * JUnit makes a new instance for each test, so both counters start at zero.
     */
    private int granted, denied;

    @Before
    public void request() {
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen = shadowOf(activity);
        PermissionDialogHelper.request(activity, "用于保存图片", new PermissionDialogHelper.PermissionResultCallback() {
            @Override
            public void onGranted() {
                granted++;
            }

            @Override
            public void onDenied() {
                denied++;
            }
        }, WRITE_EXTERNAL_STORAGE);
        // Runs main-looper tasks due within the next 300 ms, so anything the helper posts with a
        // delay up to that has run before a test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Plays Android's part: the user's answer sets the permission state, then the result comes back. */
    private void answer(boolean grant, boolean askAgain) {
        // The request arrives as an activity started for result; taking it here also removes it,
        // which is why the last test later finds none.
        Intent request = screen.getNextStartedActivityForResult().intent;
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With the permission denied, true leads to the toast case and false to the settings
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, askAgain);
        screen.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? 0 : -1}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view holds the text, so a bare call checks that the text is on
        // screen.
        return found.get(0);
    }

    @Test
    public void popupNamesThePermissionOverTheContentAndGrantCallsOnGrantedOnce() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("存储", ((TextView) popup.getContentView().findViewById(R.id.q)).getText().toString());
        assertEquals("用于保存图片", ((TextView) popup.getContentView().findViewById(R.id.p)).getText().toString());
        answer(true, false);
        assertEquals(1, granted);
        assertEquals(0, denied);
        // The popup that showed during the request is closed once the answer is handled.
        assertFalse(popup.isShowing());
    }

    @Test
    public void denialCallsOnDeniedAndToasts() {
        answer(false, true);
        assertEquals(0, granted);
        assertEquals(1, denied);
        assertEquals("未授予权限，会导致功能无法使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permanentDenialOffersTheSettingsPage() {
        answer(false, false);
        assertEquals(1, denied);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "获取失败或被禁止，请手动授予权限。\n\n用于保存图片");
        withText(dialog, "前往授权").performClick();
        Intent settings = screen.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.prisanex.qone", settings.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The return from settings carries RESULT_CANCELED and no data, yet onGranted is expected
        // because the permission is now granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        screen.receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, granted);
    }

    @Test
    public void eitherActionClosesTheSpecialPermissionDialog() {
        for (String action : new String[]{"取消", "授权"}) {
            // Each pass makes a new request, so each button is tried on a fresh dialog.
            PermissionDialogHelper.request(activity, "用于悬浮窗", () -> granted++, SYSTEM_ALERT_WINDOW);
            Dialog dialog = ShadowDialog.getLatestDialog();
            withText(dialog.getWindow().getDecorView(), action).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void alreadyGrantedCallsOnGrantedOnceWithoutAsking() {
        answer(true, false);
        // No looper idle follows this call, so onGranted must already have run for the count to
        // reach 2.
        PermissionDialogHelper.request(activity, "", () -> granted++, WRITE_EXTERNAL_STORAGE);
        assertEquals(2, granted);
        assertEquals(null, screen.getNextStartedActivityForResult());
    }
}
