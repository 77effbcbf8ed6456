/*
 * Turns a list of permission strings into one readable Chinese label, used as the names in the
 * rationale text.
 */
package com.melrivel.pickmedialib.permission;

import android.Manifest;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限的可读名称
 */
public class PermissionNameConvert {

    /** The readable names of the permissions, each once, joined by 、. */
    public static String getPermissionNames(List<String> permissions) {
        // LinkedHashSet keeps first-seen order and drops repeats, so READ and WRITE storage
        // together give a single 存储.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    names.add("所有文件访问");
                    break;
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    names.add("悬浮窗");
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    names.add("修改系统设置");
                    break;
                default:
                    // Any other permission shows its last dotted segment, e.g.
                    // android.permission.CAMERA gives CAMERA. A string with no dot is kept whole,
                    // because lastIndexOf returns -1 and substring(0) is the full text.
                    names.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        // An empty list gives an empty string.
        return TextUtils.join("、", names);
    }
}
