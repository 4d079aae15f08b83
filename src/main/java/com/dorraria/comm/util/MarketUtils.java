/*
 * Opens the app store page for this package through a market: URI and records an analytics event
 * whether or not the page could be shown.
 */
package com.dorraria.comm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorraria.comm.config.Analytics;

import java.util.List;

public class MarketUtils {

    public static void gotoMarket() {
        Context context = ResUtils.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the intent is started from the application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        intent.setData(uri);
        boolean intentAvailable = isIntentAvailable(context, intent);
        Logger.debug("gotoMarket() called with: intentAvailable = " + intentAvailable);
        if (intentAvailable) {
            context.startActivity(intent);
        } else {

            Logger.error("gotoMarket() called error, unavailable");

            // With no matching activity it still tries the same intent, and any failure from
            // startActivity is caught and printed instead of crashing.
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Analytics.addEvent("event_goto_market");

    }

    @SuppressLint("WrongConstant")
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        // Available means at least one activity matches the intent.
        return list.size() > 0;
    }
}
