/*
 * Static entry point for the pay module. init must run first: it keeps the application context,
 * configures the on-disk cache and starts ApiClient. The setters then write app and user identity
 * into BJPayConst's shared fields, and the token setters trigger a login check. Queries go through
 * OrderApi. startCashier instead launches a cashier activity through an implicit intent, whose
 * action is built from manifest meta-data and the current app code.
 */
package com.dorraria.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.toast.ToastUtils;
import com.dorraria.pay.BJPayConst.AppType;
import com.dorraria.pay.BJPayConst.BJPayType;
import com.dorraria.pay.BJPayConst.EnvironmentType;
import com.dorraria.pay.BJPayConst.RouterType;
import com.dorraria.pay.api.ApiConfig;
import com.dorraria.pay.api.OrderApi;
import com.dorraria.pay.api.utils.ApiClient;
import com.dorraria.pay.api.utils.ResultCallback;
import com.dorraria.pay.api.utils.SimpleResultCallback;
import com.dorraria.pay.bean.BaseResultModel;
import com.dorraria.pay.bean.CashierDeskModel;
import com.dorraria.pay.bean.PayOrderStatusModel;
import com.dorraria.pay.cache.CacheManager;

import util.FileUtils;
import util.PayTypeUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 入口类
 */
public class PayManager {
    /**
     * Null until init runs. The token setters pass it to ApiClient.checkLogin, so calling them
     * before init hands over null.
     */
    private static Context appContext;
    private static final String TAG = "PayManager";
    /**
     * startRequest reads this on every call. init passes ApiClient only the value current at that
     * moment.
     */
    private static EnvironmentType environment = EnvironmentType.TYPE_ONLINE;

    static {
        BJPayConst.appToken = "";
        BJPayConst.appExtra = "";
        BJPayConst.sessionId = "";
        BJPayConst.referrer = "";
        BJPayConst.appSecret = "";
    }

    public static <Result extends BaseResultModel> void startRequest(Activity act, String path, HashMap<String, String> params, Class<Result> dataClazz, ResultCallback<Result> cb) {
        // Builds the URL by plain concatenation of the current environment's base URL and path.
        OrderApi.postWithParams(act, ApiConfig.getBaseUrlFor(environment) + path, params, dataClazz, cb);
    }

    public static void queryCashierDesk(Activity act, String orderNumber, SimpleResultCallback<CashierDeskModel> cb, BJPayConst.BJPayType... payTypes) {
        // The vararg pay types are joined into one string before the request is made.
        OrderApi.getCashierDesk(act, orderNumber, PayTypeUtils.joinPayTypes(payTypes), cb);

    }

    public static void queryOrderStatus(Activity act, String purchaseId, SimpleResultCallback<PayOrderStatusModel> cb) {
        OrderApi.getPayOrderStatus(act, purchaseId, cb);
    }

    public static void startAppPay(Activity act, String orderNumber, int reqCode) {
        // Offers only the WeChat and Alipay native channels.
        startCashier(act, orderNumber, reqCode, BJPayType.WEIXINAPPPAY, BJPayType.ALIAPPPAY);
    }

    /**
     * 启动收银台
     */
    public static void startCashier(Activity act, String orderNumber, int reqCode, BJPayType... payTypes) {

        String payType = PayTypeUtils.joinPayTypes(payTypes);

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(BJPayConst.ExtraKey.PAY_TYPE, payType);

        // A missing or empty meta-data entry shows a toast and returns, so no activity is started.
        String packageName = PayTypeUtils.getMetaData(act, BJPayConst.ExtraKey.PACKAGE_NAME_PAY);
        if (TextUtils.isEmpty(packageName)) {
            ToastUtils.showToast(act.getString(R.string.pay_package_name_missing));
            return;
        }

        // The action suffix follows appCode: student uses HK, garden uses JY and weishi uses WS.
        // Any other code adds no action to the intent.
        if (BJPayConst.appCode == BJPayConst.AppType.APP_STUDENT.getCode()) {
            intent.setAction(packageName + BJPayConst.CashierAction.HK_CASHIER_ACTION);
        } else if (BJPayConst.appCode == BJPayConst.AppType.APP_GARDEN.getCode()) {
            intent.setAction(packageName + BJPayConst.CashierAction.JY_CASHIER_ACTION);
        } else if (BJPayConst.appCode == AppType.APP_WEISHI.getCode()) {
            intent.setAction(packageName + BJPayConst.CashierAction.WS_CASHIER_ACTION);
        }
        intent.putExtra(BJPayConst.ExtraKey.ORDER_NUMBER, orderNumber);
        // The result comes back to act's onActivityResult under reqCode.
        act.startActivityForResult(intent, reqCode);
    }

    public static boolean init(Context mAppContext) {
        if (mAppContext == null) {
            Logger.error("context is null");
            // A null context is logged and then throws; the method never returns false.
            throw new NullPointerException("context is null");
        }
        // Only the application context is stored, so no activity is kept alive by this static
        // field.
        appContext = mAppContext.getApplicationContext();
        File cacheDir = FileUtils.getOrCreateDir(mAppContext.getCacheDir() + "/p_cache");
        // Falls back to the plain cache directory when the p_cache subdirectory cannot be made.
        // The size limit is 2 * 1024 * 1024 = 2097152 bytes.
        if (cacheDir == null) {
            cacheDir = mAppContext.getCacheDir();
        }
        CacheManager.configure(cacheDir, 1, 2 * 1024 * 1024L);
        ApiClient.init(appContext, environment);
        return true;
    }

    /**
     * Writes the raw code without checks, unlike setAppTypeWithSecret, which rejects a null type.
     */
    public static void setAppCode(int mAppCode, String mAppExtra) {
        BJPayConst.appCode = mAppCode;
        BJPayConst.appExtra = mAppExtra;
    }

    public static boolean setAppType(AppType type, String mAppExtra) {
        return setAppTypeWithSecret(type, mAppExtra, "");
    }

    public static boolean setAppTypeWithSecret(AppType type, String mAppExtra, String mAppSecret) {

        // On a null type it returns false and leaves the earlier appCode, extra and secret in
        // place.
        if (type == null) {
            Logger.warn(TAG, "app type is empty");
            return false;
        }
        BJPayConst.appCode = type.getCode();
        BJPayConst.appExtra = mAppExtra;
        BJPayConst.appSecret = mAppSecret;
        return true;
    }

    public static boolean setUserToken(long mUserId, int mUserType, String token) {

        // A null or empty token returns false and leaves the earlier user fields untouched.
        if (TextUtils.isEmpty(token)) {
            Logger.warn(TAG, "app token is empty");
            return false;
        }
        BJPayConst.userId = mUserId;
        BJPayConst.userType = mUserType;
        BJPayConst.appToken = token;
        // The cached token in ApiConfig is cleared before checkLogin runs with the context stored
        // by init.
        ApiConfig.clearToken();
        ApiClient.checkLogin(appContext, null, null, -1, null, null);
        return true;
    }

    public static boolean setAppToken(String mAppId, String token) {

        if (TextUtils.isEmpty(token)) {
            Logger.warn(TAG, "app token is empty");
            return false;
        }
        BJPayConst.appToken = token;
        BJPayConst.appId = mAppId;
        // Same sequence as setUserToken, but records an app id instead of the user id and type.
        ApiConfig.clearToken();
        ApiClient.checkLogin(appContext, null, null, -1, null, null);
        return true;
    }

    public static void release() {
        ApiClient.release();
    }

    public static void setDebugMode(boolean debugMode) {
        BJPayConst.debugMode = debugMode;
    }


    /**
     * 设置环境
     */
    public static void setEnvironment(EnvironmentType environmentType) {
        // Updates both the local copy used by startRequest and ApiConfig.
        environment = environmentType;
        ApiConfig.setEnvironment(environment);
    }

    public static void setRouterType(RouterType type) {
        // A null type throws NullPointerException when getType is called.
        BJPayConst.routerType = type.getType();
    }

    public static void reserved(boolean isOnce) {
    }

    public static String getVersion() {
        return "1.1.0";
    }

}
