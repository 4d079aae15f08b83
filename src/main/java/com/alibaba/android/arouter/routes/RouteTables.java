package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Registers the route tables the way the arouter-register plugin does (LogisticsCenter.register), for runs
 * where ARouter finds no dex to scan for them (on a device the scan finds the same tables again).
 * Called before ARouter.init, so the interceptor service ARouter looks up during init is found.
 */
public class RouteTables {
    private static final String[] TABLES = {"Root$$arouterapi", "Providers$$arouterapi", "Root$$main", "Providers$$main",
            "Root$$app", "Root$$account", "Root$$web", "Root$$database"};

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (Exception e) {
            throw new IllegalStateException("route tables", e);
        }
    }
}
