// Stands in for: XXPermissions (com.github.getActivity:XXPermissions, not served), under the renamed form the app
// calls (A = startPermissionActivity); only the members the app calls.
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
public final class i0_2 {
    private static f_2 globalInterceptor;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private i0_2(Context context) {
        this.context = context;
    }

    public static i0_2 with(Context context) {
        return new i0_2(context);
    }

    public static void setInterceptor(f_2 interceptor) {
        globalInterceptor = interceptor;
    }

    static f_2 getInterceptor() {
        return globalInterceptor != null ? globalInterceptor : new f_2() {
        };
    }

    public i0_2 permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(j_2 callback) {
        f_2 interceptor = getInterceptor();
        Activity activity = findActivity(context);
        if (isGranted(context, permissions.toArray(new String[0]))) {
            interceptor.b(activity, permissions, permissions, true, callback);
        } else if (activity != null) {
            interceptor.a(activity, permissions, callback);
        } else if (callback != null) {
            // Without an Activity nothing can be asked: the missing permissions count as denied.
            callback.a(getDenied(context, permissions), false);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        return getDenied(context, Arrays.asList(names)).isEmpty();
    }

    static List<String> getDenied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            boolean granted = Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)
                    ? context.getPackageManager().canRequestPackageInstalls()
                    : context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) denied.add(name);
        }
        return denied;
    }

    /** Opens the app's settings page; on return reports whether the permissions are now granted. */
    public static void A(Activity activity, List<String> names, l_2 callback) {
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
