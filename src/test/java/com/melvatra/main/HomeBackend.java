package com.melvatra.main;

import android.os.Looper;

import com.dorraria.comm.util.KeyValueStore;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;

import backend.AppUser;
import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The backend replacement for the home tests: a fresh server, the app pointed at it, privacy agreed, a user logged in. */
public final class HomeBackend {
    public static BackendServer server;
    private static String token;

    private HomeBackend() {
    }

    public static BackendServer start() throws Exception {
        if (server != null) server.stop();
        server = BackendServer.start();
        routerContext();
        KeyValueStore.put("setting", "domdeve", server.baseUrl());
        KeyValueStore.putBoolean("setting", "usepriv", true);
        String phone = "1380000" + (int) (1000 + Math.random() * 8999);
        token = AppUser.login(server, phone).getToken();
        return server;
    }

    /** ARouter keeps the first test's Application (it is initialised once per class loader): gives it this test's. */
    public static void routerContext() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Posts a JSON body to an API path as the logged-in user (what the H5 study page sends). */
    public static JsonObject post(String path, String json) throws IOException {
        return AppUser.post(server, path, json, token);
    }

    /** Lets the app's HTTP calls finish and post their results to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }
}
