/*
 * Stand-in for XXPermissions' interceptor (IPermissionInterceptor), which is not served:
 * a = start the request, b = granted, c = finished, d = denied. The defaults do what the
 * library's default interceptor does: request, then hand the result to the callback.
 */
package b.d.a;

import android.app.Activity;

import java.util.List;

public interface f_2 {
    default void a(Activity activity, List<String> all, i callback) {
        a0.c(activity, all, this, callback);
    }

    default void b(Activity activity, List<String> all, List<String> granted, boolean allGranted, i callback) {
        if (callback != null) callback.b(granted, allGranted);
    }

    default void c(Activity activity, List<String> all, boolean doNotAskAgain, i callback) {
    }

    default void d(Activity activity, List<String> all, List<String> denied, boolean doNotAskAgain, i callback) {
        if (callback != null) callback.a(denied, doNotAskAgain);
    }
}
