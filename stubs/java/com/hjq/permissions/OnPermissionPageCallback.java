// Stands in for: XXPermissions' OnPermissionPageCallback (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
