/*
 * Stand-in for XXPermissions' request (XXPermissions.with(..).permission(..).request(..)), which
 * is not served. c asks Android for the permissions still denied through the activity's result
 * API: each special one on its settings page, then the others in one system request. Then the
 * state Android reports decides: the interceptor hears b (all granted) or d (some denied,
 * permanently when the system will not ask again), then c.
 */
package b.d.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class a0 {
    private static final AtomicInteger KEYS = new AtomicInteger();

    public static void c(Activity activity, List<String> permissions, f_2 interceptor, i callback) {
        ArrayList<String> special = new ArrayList<>();
        ArrayList<String> normal = new ArrayList<>();
        for (String permission : h0.a(activity, permissions)) {
            if (!h0.g(permission)) {
                normal.add(permission);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                normal.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                normal.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                special.add(permission);
            }
        }
        ask((ComponentActivity) activity, special, normal, () -> report(activity, permissions, interceptor, callback));
    }

    private static void ask(ComponentActivity activity, ArrayList<String> special, ArrayList<String> normal, Runnable done) {
        if (!special.isEmpty()) {
            Intent intent = new Intent(h0.SPECIAL.get(special.remove(0)), Uri.parse("package:" + activity.getPackageName()));
            launch(activity.getActivityResultRegistry(), new ActivityResultContracts.StartActivityForResult(), intent,
                    () -> ask(activity, special, normal, done));
        } else if (!normal.isEmpty()) {
            launch(activity.getActivityResultRegistry(), new ActivityResultContracts.RequestMultiplePermissions(),
                    normal.toArray(new String[0]), done);
        } else {
            done.run();
        }
    }

    private static <I, O> void launch(ActivityResultRegistry registry, ActivityResultContract<I, O> contract, I input, Runnable next) {
        AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        launcher.set(registry.register("b.d.a.a0#" + KEYS.getAndIncrement(), contract, result -> {
            launcher.get().unregister();
            next.run();
        }));
        launcher.get().launch(input);
    }

    private static void report(Activity activity, List<String> permissions, f_2 interceptor, i callback) {
        List<String> denied = h0.a(activity, permissions);
        boolean permanent = false;
        if (denied.isEmpty()) {
            interceptor.b(activity, permissions, permissions, true, callback);
        } else {
            for (String permission : denied) {
                permanent |= !h0.g(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            // With some permissions denied, only d is called here, so the callback never gets b
            // with all false for the ones that were granted, unlike XXPermissions, which also
            // reports a partial grant through onGranted(granted, false).
            interceptor.d(activity, permissions, denied, permanent, callback);
        }
        interceptor.c(activity, permissions, permanent, callback);
    }
}
