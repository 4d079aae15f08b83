// Stands in for: XXPermissions' internal request fragment (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/** A view-less fragment that asks Android (or opens the settings page) and hands the outcome back. */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST = 1024, SETTINGS = 1025;
    private List<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;

    static void request(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions = new ArrayList<>(permissions);
        f.interceptor = interceptor;
        f.callback = callback;
        activity.getFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    static void openSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions = new ArrayList<>(permissions);
        f.pageCallback = callback;
        activity.getFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || permissions == null) return;
        started = true;
        Activity activity = getActivity();
        // Only REQUEST_INSTALL_PACKAGES is sent to a settings page here. XXPermissions also opens
        // settings pages for its other special permissions, such as SYSTEM_ALERT_WINDOW or
        // MANAGE_EXTERNAL_STORAGE. When REQUEST_INSTALL_PACKAGES is absent, this stub passes those
        // to requestPermissions like any runtime permission.
        if (pageCallback != null || permissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            String action = pageCallback == null ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                    : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
            startActivityForResult(new Intent(action, Uri.parse("package:" + activity.getPackageName())), SETTINGS);
        } else {
            requestPermissions(permissions.toArray(new String[0]), REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }

    private void finish() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        if (pageCallback != null) {
            if (denied.isEmpty()) pageCallback.onGranted(); else pageCallback.onDenied();
            return;
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
            return;
        }
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
        boolean doNotAskAgain = false;
        for (String name : denied) {
            if (!activity.shouldShowRequestPermissionRationale(name)) doNotAskAgain = true;
        }
        interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
    }
}
