package com.melrivel.pickmedialib.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import b.d.a.i;

/**
 * 前往设置页手动授予权限
 */
public class GoSettingsClickListener implements QMUIDialogAction.ActionListener {
    private final Activity activity;

    public GoSettingsClickListener(PermissionRationale rationale, Activity activity, List<String> deniedPermissions,
                                   i callback, List<String> allPermissions) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
