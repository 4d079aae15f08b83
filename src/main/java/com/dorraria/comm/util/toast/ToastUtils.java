/*
 * Static helpers that show and cancel toasts through the Toaster library, using the application
 * object from ResUtils. The show and cancel helpers first initialise Toaster with its plain setup
 * if it is not initialised yet, while initToaster installs a style that inflates the module's own
 * toast layout. Empty or null text is dropped without showing anything, and exceptions thrown by
 * Toaster are logged instead of being passed on.
 */
package com.dorraria.comm.util.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ResUtils;
import com.hjq.toast.Toaster;
import com.hjq.toast.config.IToastStyle;


public class ToastUtils {


    public static void cancelToast() {

        try {
            // On-demand init lets this run before initToaster has been called, in which case
            // Toaster gets its plain setup.
            if (!Toaster.isInit()) {
                Toaster.init(ResUtils.getApplication());
            }
            Toaster.cancel();

        } catch (Exception e) {
            Logger.error("cancelToast() called e: " + e);
        }
    }


    /**
     * Initialises Toaster every time it is called, with no isInit check, so a later call replaces
     * whatever setup came before.
     */
    public static void initToaster() {
        // gravity, margins and offsets keep the style's defaults
        Toaster.init(ResUtils.getApplication(), new IToastStyle<View>() {
            @Override
            public View createView(Context context) {
                return View.inflate(context, com.dorraria.comm.R.layout.toast, null);
            }
        });
    }




    public static void showResToast(int msgId){

        // Resolves the string and then delegates, so an empty resource string is also dropped; an
        // unknown id throws from getString before showToast's try block is reached.
        String msg = ResUtils.getContext().getString(msgId);

        showToast(msg);

    }

    public static void showToast(String toast) {

        Logger.debug("showToast() called with: toast = 【【【 " + toast + " 】】】");
        // The log comes before this check, so null or empty requests still appear in the debug
        // log.
        if (TextUtils.isEmpty(toast)) {
            return;
        }

        try {
            if (!Toaster.isInit()) {
                Toaster.init(ResUtils.getApplication());
            }

            Toaster.show(toast);

        } catch (Exception e) {
            Logger.error("showToast() called with: text = [" + toast + "], e = [" + e + "]");
            e.printStackTrace();
        }
    }


    public static void showLongToast(String toast) {

        // Same flow as showToast, but with the long duration and no debug log before the empty
        // check.
        if (TextUtils.isEmpty(toast)) {
            return;
        }


        try {
            if (!Toaster.isInit()) {
                Toaster.init(ResUtils.getApplication());
            }

            Toaster.showLong(toast);

        } catch (Exception e) {
            Logger.error("showToastLong() called with: text = [" + toast + "], e = [" + e + "]");
            e.printStackTrace();
        }
    }
}
