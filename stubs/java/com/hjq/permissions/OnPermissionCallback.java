// Stands in for: XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not served),
// under the renamed form the app calls (c = onGranted, a = onDenied).
package com.hjq.permissions;

import java.util.List;

public interface j_2 {
    void c(List<String> permissions, boolean allGranted);

    default void a(List<String> permissions, boolean doNotAskAgain) {
    }
}
