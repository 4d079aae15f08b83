/*
 * Application subclass that publishes itself as a process-wide singleton, runs the app's startup
 * setup and tracks whether any activity is visible. attachBaseContext stores the instance and
 * hands the base context to ContextHolder before onCreate runs. onCreate then sets up night mode,
 * config, router, toast, Umeng, crash handling, permissions, log upload, offline files, payment,
 * one-tap login and a network listener in that order. It registers the lifecycle callbacks last.
 * Those callbacks keep activityCount as the number of started activities and report the moments it
 * leaves zero and returns to it.
 */
package com.dorraria.comm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorraria.comm.config.AppConfig;
import com.dorraria.comm.config.UmengInit;
import com.dorraria.comm.permission.PermissionInterceptor;
import com.dorraria.comm.util.CrashHandler;
import com.dorraria.comm.util.LogUploadUtil;
import com.dorraria.comm.util.OfflineFileUtil;
import com.dorraria.comm.util.ContextHolder;
import com.melvatra.account.feature.login.ShanYanLoginConfig;
import com.dorraria.comm.util.net.NetworkChangeListenHelper;
import event.NetConnectEvent;
import org.greenrobot.eventbus.EventBus;
import com.dorraria.comm.util.DeviceUtil;
import com.dorraria.comm.util.NightModeHelper;
import com.dorraria.comm.util.Logger;
import com.dorraria.pay.PayManager;

public class AppApplication extends Application {
    private static final String TAG = AppApplication.class.getSimpleName();
    //app当前启动的Activity数量,当数量为0时代表App应用在后台,否则在前台.
    public int activityCount = 0;
    public int pendingCount = 0;
    //应用级别的单例
    protected static AppApplication instance;

    /**
     * Returns null until attachBaseContext has run in this process; from then on it is the single
     * Application object.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    private void registerActivityCallbacks() {
        //注册Activity生命周期的监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity != null) {
                    Logger.debug(TAG, "registerActivityLife() " + activity.getClass().getSimpleName() + " --> onCreated");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != null) {
                    Logger.debug(TAG, "registerActivityLife() " + activity.getClass().getSimpleName() + " --> onDestroyed");
                }
                int count = activityCount;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != null) {
                    Logger.debug(TAG, "registerActivityLife() " + activity.getClass().getSimpleName() + " --> onResumed");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                if (activity != null) {
                    Logger.debug(TAG, "registerActivityLife() " + activity.getClass().getSimpleName() + " --> onSaveInstanceState");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Foreground is reported only on the step from 0 to 1. The first activity started
                // sees activityCount 0 and reports it, while a second one started over it goes
                // from 1 to 2 silently.
                if (activityCount == 0 && activity != null) {
                    String className = activity.getClass().getSimpleName();
                    Logger.debug(TAG, "registerActivityLife() " + className + " --> app running foreground");
                    sendAppRunningState(className, true);
                }
                activityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The decrement comes before the test so that the last stopped activity reads 0.
                // When activity A opens B, Android starts B (1 to 2) before it stops A (2 to 1),
                // so switching between the app's own screens never reports background.
                activityCount--;
                if (activityCount == 0 && activity != null) {
                    String className = activity.getClass().getSimpleName();
                    Logger.debug(TAG, "registerActivityLife() " + className + " --> app running background");
                    sendAppRunningState(className, false);
                }
            }

        });
    }

    /**
     * Only logs the transition; back2Fore is true on entering the foreground and false on leaving
     * it.
     */
    private void sendAppRunningState(String className, boolean back2Fore) {
        Logger.debug(TAG, "sendAppRunningState() called with: back2Fore = " + back2Fore);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate so that getInstance already works for code reached
        // during context attachment, which comes before onCreate.
        instance = this;
        ContextHolder.attach(base);
    }

    /**
     * True when the current process name equals the package name, which is the name of the default
     * process; a process declared with its own name returns false.
     */
    protected boolean isMainProcess() {
        String packageName = getPackageName();
        String processName = DeviceUtil.getCurrentProcessName(this);
        return packageName.equals(processName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NightModeHelper.INSTANCE.init();
        AppConfig.init();
        UmengInit.initRouter();
        UmengInit.initToast();
        UmengInit.initUmeng();
        // init must run once per process (a second call would make the handler its own delegate).
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) CrashHandler.getInstance().init();
        // From here on, every XXPermissions request in the process goes through this interceptor.
        com.hjq.permissions.XXPermissions.setInterceptor(new PermissionInterceptor());
        // Logs left from the last run go up; offline pages are brought up to date.
        LogUploadUtil.INSTANCE.uploadLog();
        OfflineFileUtil.Companion.getInstance().requestOfflineFiles();
        PayManager.init(this);
        ShanYanLoginConfig.INSTANCE.initShanYanSdk();
        // Open web pages reload after a failed load once the network is back.
        new NetworkChangeListenHelper().registerNetworkListener(connect -> EventBus.getDefault().post(new NetConnectEvent(connect)));
        registerActivityCallbacks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.warn(TAG, "onLowMemory() called");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.debug(TAG, "onTrimMemory() called with: level = " + level);
    }
}
