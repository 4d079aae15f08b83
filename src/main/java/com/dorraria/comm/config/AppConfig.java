/*
 * Holds build-wide constants and a few mutable switches, all read as static fields: feature flags,
 * a retry limit, SDK keys and ids, login type codes, the provider suffix and log switches.
 */
package com.dorraria.comm.config;

/** 配置信息 */
public class AppConfig {
    public static final int VERSION = 1;
    public static final boolean DEBUG_MODE = false;
    public static boolean enableFlagC = false;
    public static boolean enableFlagD = false;
    public static boolean enableFlagE = false;
    public static final boolean ENABLE_LEGACY = false;

    public static final int MAX_RETRY = 25;

    // UMENG不同分支的key
    public static final String UMENG_APP_KEY_TEST = "YOUR_UMENG_APP_KEY_TEST";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String APP_SECRET_K = "YOUR_APP_SECRET";
    public static final String CHANNEL = "bdfumeng";

    /**
     * 微信登录 应用ID
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微信登录加密密钥
     */
    public static final String SIGNATURE_KEY = "YOUR_WECHAT_APP_SECRET";

    /**
     * QQ登录 应用ID
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 第三方登录的API秘钥
     */
    public static final String SERVICE_SECRET = "YOUR_SERVICE_SECRET";

    // 第三方登录的类型
    public static class LoginType {
        public static final int TYPE_PHONE = 0;
        public static final int TYPE_WECHAT = 1;
    }

    /**
     * Returns true unconditionally; UmengInit.getAppKey branches on it.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static final String FILE_PROVIDER_SUFFIX = ".fileProvider";
    public static final String MAIN_ACTIVITY_NAME = "MainActivity";

    // Log switches of this build: logcat output, saving lines for upload, and uploading them.
    public static final boolean PRINT_LOG = true, SAVE_LOG = true, UPLOAD_LOG = true;
    public static boolean logEnabled, logUploadEnabled;

    /**
     * Copies PRINT_LOG into logEnabled and SAVE_LOG into logUploadEnabled; UPLOAD_LOG is not read
     * here. Until this runs, both fields keep their default of false.
     */
    public static void init() {
        logEnabled = PRINT_LOG;
        logUploadEnabled = SAVE_LOG;
    }
}
