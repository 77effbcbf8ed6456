/*
 * Turns a permission request into a plain granted or denied answer. It adapts
 * PermissionResultCallback to the library's i callback. It answers at once when h0.a returns an
 * empty list; otherwise it calls a on a PermissionRationale built from the readable names and the
 * caller's content.
 */
package com.melrivel.pickmedialib.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import b.d.a.h0;
import b.d.a.i;

/**
 * 申请权限：请求时在窗口顶部说明用途，被永久拒绝时引导去设置页
 */
public class PermissionDialogHelper {

    public static void request(Activity activity, String content, PermissionResultCallback callback, String... permissions) {
        List<String> list = new ArrayList<>(Arrays.asList(permissions));
        i result = new i() {
            @Override
            public void a(List<String> denied, boolean permanent) {
                // Any call to a maps to onDenied, whatever its list and flag, so a caller cannot
                // tell a permanent denial from a plain one.
                callback.onDenied();
            }

            @Override
            public void b(List<String> granted, boolean all) {
                // onGranted fires only when the all flag is true, so a partial grant reports
                // nothing at all.
                if (all) callback.onGranted();
            }
        };
        // Already granted: no popup and no request.
        if (h0.a(activity, list).isEmpty()) {
            result.b(list, true);
            return;
        }
        new PermissionRationale(PermissionNameConvert.getPermissionNames(list), content).a(activity, list, result);
    }

    public interface PermissionResultCallback {
        void onGranted();

        default void onDenied() {
        }
    }
}
