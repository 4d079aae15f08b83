// Stands in for: XXPermissions' IPermissionInterceptor (com.github.getActivity:XXPermissions, not served), under the
// renamed form the app calls (a = launchPermissionRequest, b = grantedPermissionRequest, d = deniedPermissionRequest).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Hooks around a permission request; the defaults ask Android and pass the outcome to the callback. */
public interface f_2 {
    default void a(Activity activity, List<String> allPermissions, j_2 callback) {
        PermissionFragment.request(activity, allPermissions, this, callback);
    }

    default void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                   boolean allGranted, j_2 callback) {
        if (callback != null) callback.c(grantedPermissions, allGranted);
    }

    default void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                   boolean doNotAskAgain, j_2 callback) {
        if (callback != null) callback.a(deniedPermissions, doNotAskAgain);
    }
}
