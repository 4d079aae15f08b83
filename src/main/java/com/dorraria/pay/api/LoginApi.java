/*
 * Logs in with the app's credentials from BJPayConst and, on success, stores the returned token
 * before telling the caller. ApiClient.checkLogin relies on that order: its retry of queued
 * requests runs inside the caller's onSuccess, after saveToken has set BJPayConst.sessionId, so
 * retried requests are signed with the new token.
 */
package com.dorraria.pay.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorraria.comm.util.Logger;
import com.dorraria.pay.BJPayConst;
import com.dorraria.pay.api.utils.ApiClient;
import com.dorraria.pay.api.utils.ApiError;
import com.dorraria.pay.api.utils.HttpParams;
import com.dorraria.pay.api.utils.ResultCallback;
import com.dorraria.pay.bean.LoginModel;

public class LoginApi {

    public static void login(Context context,
                             int requestCode,
                             final ResultCallback<LoginModel> callback) {
        HttpParams params = ApiClient.newParams();
        params.put("third_token", BJPayConst.appToken);
        params.putInt("app_type", BJPayConst.appCode);
        params.put("user_key", BJPayConst.appId);

        // Sent through executeRequest directly, not requestWithLogin, so the login request never
        // waits on a login itself.
        ApiClient.executeRequest(context, ApiConfig.LOGIN_URL, params, requestCode, LoginModel.class, new ResultCallback<LoginModel>() {
            @Override
            public void onFailure(@NonNull ApiError error, int requestCode) {
                if (callback != null) callback.onFailure(error, requestCode);
            }

            @Override
            public void onProgress(int current, int total) {
                if (callback != null) callback.onProgress(current, total);
            }

            @Override
            public void onSuccess(@NonNull LoginModel resultData, int requestCode) {
                try {
                    LoginModel.Data data = resultData.data;
                    BJPayConst.referrer = data.mobile;
                    // The lifetime is expire_time less 30, floored at zero, times 1000; an
                    // expire_time of 7200 gives 7,170,000.
                    ApiConfig.saveToken(data.token, Math.max(0L, data.expire_time - 30L) * 1000L);

                    if (callback != null) callback.onSuccess(resultData, requestCode);
                } catch (Exception e) {
                    Logger.error("login onSuccess() called with: e = " + e);
                    e.printStackTrace();
                    // A missing data object or any other exception here becomes a failure with
                    // code -1 and an empty message.
                    if (callback != null) callback.onFailure(new ApiError(-1), requestCode);
                }
            }
        });
    }
}
