// Stands in for: XXPermissions (com.github.getActivity:XXPermissions, not served); only the members the app calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks Android for permissions from any Activity and reports grants and denials to the callback. */
public final class XXPermissions {
    private static OnPermissionInterceptor globalInterceptor;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(OnPermissionInterceptor interceptor) {
        globalInterceptor = interceptor;
    }

    static OnPermissionInterceptor getInterceptor() {
        return globalInterceptor != null ? globalInterceptor : new OnPermissionInterceptor() {
        };
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor interceptor = getInterceptor();
        Activity activity = findActivity(context);
        if (isGranted(context, permissions.toArray(new String[0]))) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
        } else if (activity != null) {
            interceptor.launchPermissionRequest(activity, permissions, callback);
        } else if (callback != null) {
            // Without an Activity nothing can be asked: the missing permissions count as denied.
            callback.onDenied(getDenied(context, permissions), false);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        return getDenied(context, Arrays.asList(names)).isEmpty();
    }

    static List<String> getDenied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            // Only REQUEST_INSTALL_PACKAGES gets its own check here. XXPermissions also checks its
            // other special permissions through their own system calls, such as
            // Settings.canDrawOverlays for SYSTEM_ALERT_WINDOW, and this stub sends those to
            // checkSelfPermission.
            boolean granted = Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)
                    ? context.getPackageManager().canRequestPackageInstalls()
                    : context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) denied.add(name);
        }
        return denied;
    }

    /** Opens the app's settings page; on return reports whether the permissions are now granted. */
    public static void startPermissionActivity(Activity activity, List<String> names, OnPermissionPageCallback callback) {
        PermissionFragment.openSettings(activity, names, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
