/*
 * Stand-in for the older XXPermissions entry (XXPermissions.with(activity).permission(..)
 * .request(..)), which is not served: i = with activity, f = permissions, g = request. It hands
 * on to b.d.a.a0, the same machinery as the newer form.
 */
package e.e.a;

import android.app.Activity;

import b.d.a.a0;
import b.d.a.f_2;
import b.d.a.i;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class i_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private i_2(Activity activity) {
        this.activity = activity;
    }

    public static i_2 i(Activity activity) {
        return new i_2(activity);
    }

    public i_2 f(String[]... groups) {
        for (String[] group : groups) permissions.addAll(Arrays.asList(group));
        return this;
    }

    public void g(c_2 callback) {
        a0.c(activity, permissions, new f_2() {
        }, new i() {
            @Override
            public void a(List<String> denied, boolean permanent) {
                List<String> granted = new ArrayList<>(permissions);
                granted.removeAll(denied);
                callback.a(granted, false);
            }

            @Override
            public void b(List<String> granted, boolean all) {
                callback.a(granted, all);
            }
        });
    }
}
