/*
 * Stand-in for the older XXPermissions result callback (OnPermission), which is not served:
 * a = the result (granted ones, whether all were granted).
 */
package e.e.a;

import java.util.List;

public interface c_2 {
    void a(List<String> granted, boolean all);
}
