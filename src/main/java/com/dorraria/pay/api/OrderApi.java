/*
 * Builds form parameters for the order and payment endpoints and sends each through
 * ApiClient.requestWithLogin, so a call made while logged out waits in ApiClient's queue and is
 * sent once login succeeds. The endpoint fields come from ApiConfig and are only valid after
 * ApiConfig.setEnvironment has run.
 */
package com.dorraria.pay.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorraria.pay.BJPayConst;
import com.dorraria.pay.api.utils.ApiClient;
import com.dorraria.pay.api.utils.HttpParams;
import com.dorraria.pay.api.utils.ResultCallback;
import com.dorraria.pay.bean.BaseResultModel;
import com.dorraria.pay.bean.CashierDeskModel;
import com.dorraria.pay.bean.DaifuModel;
import com.dorraria.pay.bean.PayOrderStatusModel;
import com.dorraria.pay.bean.ThirdPayModel;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {

    /**
     * Copies a plain string map into HttpParams; a null or empty map sends only the fields
     * ApiClient adds itself, and entries with a null key or value are dropped by
     * HttpParamsImpl.put. The request code is -1.
     */
    public static <Result extends BaseResultModel> void postWithParams(Activity activity, String url, HashMap<String, String> params, Class<Result> resultClass, ResultCallback<Result> callback) {
        HttpParams httpParams = ApiClient.newParams();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }

        ApiClient.requestWithLogin(activity, url, httpParams, -1, resultClass, callback);
    }

    public static void getDaifuOrder(Context context, long orderNumber, final ResultCallback<DaifuModel> callback) {
        HttpParams params = ApiClient.newParams();
        params.putLong("order_number", orderNumber);
        ApiClient.requestWithLogin(context, ApiConfig.DAIFU_URL, params, -1, DaifuModel.class, callback);
    }

    public static void getPayOrderStatus(Context context, String purchaseId, final ResultCallback<PayOrderStatusModel> callback) {
        HttpParams params = ApiClient.newParams();
        params.put("purchase_id", purchaseId);
        // PURCHASE_URL is package-private in ApiConfig, readable here because both classes share a
        // package.
        ApiClient.requestWithLogin(context, ApiConfig.PURCHASE_URL, params, -1, PayOrderStatusModel.class, callback);
    }

    public static void thirdPay(Context context, long purchaseId, float money, String payMethod, String payPassword,
                                int requestCode, final ResultCallback<ThirdPayModel> callback) {
        HttpParams params = ApiClient.newParams();
        params.putLong("purchase_id", purchaseId);
        // putObject stores String.valueOf(money), so 12.5f is sent as 12.5.
        params.putObject("money", money);
        params.put("pay_method", payMethod);
        // The password field is left out entirely when it is null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(payPassword)) {
            params.put("pay_password", payPassword);
        }
        params.putInt("thirdpay_router", BJPayConst.routerType);

        ApiClient.requestWithLogin(context, ApiConfig.THIRD_PAY_URL, params, requestCode, ThirdPayModel.class, callback);
    }

    public static void getCashierDesk(Context context, String orderNumber, String payType, final ResultCallback<CashierDeskModel> callback) {
        HttpParams params = ApiClient.newParams();
        params.put("order_number", orderNumber);
        params.put("pay_type", payType);

        ApiClient.requestWithLogin(context, ApiConfig.CASHIER_URL, params, -1, CashierDeskModel.class, callback);
    }
}
