/*
 * Startup helpers for the analytics SDK, the toaster and ARouter, each called separately.
 * initUmeng disables SDK logging, pre-initializes with the app key and channel, and reports policy
 * consent as granted. It then fully initializes and turns on automatic page collection. Any
 * exception is logged, so startup carries on.
 */
package com.dorraria.comm.config;

import com.dorraria.comm.AppApplication;
import com.dorraria.comm.util.ChannelUtils;
import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ResUtils;
import com.dorraria.comm.util.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/** 友盟相关配置 */
public class UmengInit {
    private static final String TAG = "UmengInit";

    public static String getAppKey() {
        // AppConfig.isEnabled returns true, so this always yields the first literal.
        return AppConfig.isEnabled() ? "YOUR_UMENG_APP_KEY_TEST" : "YOUR_UMENG_APP_KEY";
    }

    public static void initUmeng() {
        try {
            UMConfigure.setLogEnabled(false);
            UMConfigure.preInit(ResUtils.getContext(), getAppKey(), ChannelUtils.getChannel());
            UMConfigure.submitPolicyGrantResult(AppApplication.getInstance(), true);
            UMConfigure.init(ResUtils.getContext(), getAppKey(), ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            Logger.error("initUmeng() called e = " + e);
        }
    }

    public static void initToast() {
        // 初始化Toast
        ToastUtils.initToaster();
    }

    /**
     * 初始化ARouter路由相关
     */
    public static void initRouter() {
        // The route tables are registered before ARouter.init runs.
        com.alibaba.android.arouter.routes.RouteTables.register();
        com.alibaba.android.arouter.launcher.ARouter.init(ResUtils.getApplication());
    }
}
