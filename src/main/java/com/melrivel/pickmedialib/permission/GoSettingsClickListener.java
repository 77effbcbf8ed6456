/*
 * Handles the go-to-settings button of a QMUI dialog. It closes the dialog and opens the system
 * details page for this app. When the user comes back, it passes the full permission list, the
 * rationale and the callback to a0.c. A launcher is registered on each click and unregistered in
 * its own result callback, so each click makes exactly one round trip.
 */
package com.melrivel.pickmedialib.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import b.d.a.a0;
import b.d.a.i;

/**
 * 前往设置页手动授予权限，返回后重新申请
 */
public class GoSettingsClickListener implements QMUIDialogAction.ActionListener {
    private final PermissionRationale rationale;
    private final Activity activity;
    private final i callback;
    private final List<String> allPermissions;

    public GoSettingsClickListener(PermissionRationale rationale, Activity activity, List<String> deniedPermissions,
                                   i callback, List<String> allPermissions) {
        this.rationale = rationale;
        this.activity = activity;
        this.callback = callback;
        this.allPermissions = allPermissions;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The holder lets the result lambda reach the launcher that the lambda is itself passed
        // into, which a plain local could not do before it is assigned.
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // The cast requires the activity to be a ComponentActivity, or the click throws
        // ClassCastException.
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "GoSettingsClickListener", new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get().unregister();
                    a0.c(activity, allPermissions, rationale, callback);
                }));
        launcher.get().launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
