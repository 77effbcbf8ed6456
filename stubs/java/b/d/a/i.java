/*
 * Stand-in for XXPermissions' result callback (OnPermissionCallback), which is not served:
 * a = onDenied(denied, permanent), b = onGranted(granted, all).
 */
package b.d.a;

import java.util.List;

public interface i {
    default void a(List<String> denied, boolean permanent) {
    }

    void b(List<String> granted, boolean all);
}
