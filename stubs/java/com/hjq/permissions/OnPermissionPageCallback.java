// Stands in for: XXPermissions' OnPermissionPageCallback (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions;

public interface l_2 {
    void onGranted();

    default void onDenied() {
    }
}
