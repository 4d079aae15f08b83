// Stands in for: Toaster (com.github.getActivity:Toaster, not served); only the members the app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/** Shows toasts on the main thread through android.widget.Toast, in the style's view when one is set. */
public final class Toaster {
    private static Application application;
    private static IToastStyle<?> style;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        // Without a style, this stub falls back to the plain system toast; Toaster itself uses its
        // default style when none is given.
        init(app, null);
    }

    public static void init(Application app, IToastStyle<?> toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) current.cancel();
        });
    }

    private static void show(CharSequence text, int duration) {
        Runnable r = () -> {
            if (current != null) current.cancel();
            View view = style == null ? null : style.createView(application);
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            if (message != null) {
                current = new Toast(application);
                message.setText(text);
                current.setView(view);
                current.setDuration(duration);
            } else {
                current = Toast.makeText(application, text, duration);
            }
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
