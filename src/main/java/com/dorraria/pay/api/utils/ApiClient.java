/*
 * Sends signed form POSTs over a single OkHttp client and hands results back on the main thread.
 * init must run first, since it sets the application context, the endpoints, the client and the
 * main-looper handler. requestWithLogin asks checkLogin whether a session token exists; if not,
 * the request joins pendingRequests, one login runs at a time, and when it ends the queue is
 * either resent through executeRequest or failed. executeRequest adds common fields, signs them
 * with buildSignature, enqueues the call and records it under its Context so cancelRequests can
 * cancel a screen's calls; responses go through handleResponse and deliverResult.
 */
package com.dorraria.pay.api.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dorraria.comm.util.CommUtils;
import com.dorraria.comm.util.Logger;
import com.dorraria.pay.BJPayConst;
import com.dorraria.pay.api.ApiConfig;
import com.dorraria.pay.api.LoginApi;
import com.dorraria.pay.bean.BaseResultModel;
import com.dorraria.pay.bean.LoginModel;
import com.dorraria.pay.res.StringRes;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * Set by init and used for error strings in network failure callbacks, whatever Context the
     * request came from.
     */
    private static Context appContext;

    private static OkHttpClient client;
    /**
     * True from the start of a login until its result arrives or release runs; while true, new
     * logged-out requests only queue.
     */
    private static boolean loginInProgress;

    /**
     * Calls per Context, keyed by weak references and matched by identity with ==; executeRequest
     * looks for an existing key first, so one live Context gets one list. Entries are removed only
     * when their calls are cancelled.
     */
    private static Map<WeakReference<Context>, LinkedList<Call>> requestsByContext = new HashMap<>();
    /**
     * Requests held while a login runs; they are resent or failed together, then cleared, when
     * that login finishes.
     */
    private static LinkedList<PendingRequest> pendingRequests = new LinkedList<>();

    /**
     * A null context cancels every tracked call; otherwise only calls started for that Context.
     */
    public static void cancelRequests(Context context) {
        if (context == null)
            cancelAll();
        else
            cancelRequestsFor(context);
    }

    private static void cancelAll() {
        if (requestsByContext.size() > 0) {
            try {
                // iterate over a copy, since cancelling removes entries from the map
                List<WeakReference<Context>> keys = new ArrayList<>(requestsByContext.keySet());
                for (WeakReference<Context> key : keys) {
                    // Contexts already collected are skipped, and their entries stay in the map.
                    Context context = key.get();
                    if (context != null) {
                        cancelRequests(context);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private static void cancelRequestsFor(Context context) {
        try {
            Set<WeakReference<Context>> keySet = requestsByContext.keySet();
            for (WeakReference<Context> key : keySet) {
                // The map is changed only right before break, so the key set is not iterated again
                // after the removal.
                if (context == key.get()) {
                    LinkedList<Call> calls = requestsByContext.remove(key);
                    if (calls != null && calls.size() > 0) {
                        for (Call call : calls) {
                            // A cancelled call reports onFailure with isCanceled true, which
                            // executeRequest's callback ignores, so the caller hears nothing.
                            call.cancel();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected static void addHeaders(Request.Builder builder, String signature) {
        // The token header is always sent, with an empty value when there is no session; the app
        // token is sent only as its MD5.
        if (!TextUtils.isEmpty(BJPayConst.sessionId)) {
            builder.addHeader("gsxtoken", BJPayConst.sessionId);
        } else {
            builder.addHeader("gsxtoken", "");
        }
        builder.addHeader("gsxsign", signature);
        builder.addHeader("gsxthird", CommUtils.md5(BJPayConst.appToken));
        builder.addHeader("gsxapptype", String.valueOf(BJPayConst.appCode));
    }

    /**
     * Everything needed to replay a request with executeRequest after login; raw types let one
     * queue hold requests for different result classes.
     */
    private static class PendingRequest {
        public Context context;
        public String url;
        public HttpParams params;
        public int requestCode;
        public Class resultClass;
        public ResultCallback callback;
    }

    /**
     * HttpParamsImpl is backed by a ConcurrentHashMap, which cannot hold nulls, hence its null
     * checks.
     */
    public static HttpParams newParams() {
        return new HttpParamsImpl();
    }

    /**
     * Turns the parameters into a form-encoded body; with no parameters the body is an empty form.
     */
    private static RequestBody buildRequest(HttpParams httpParams) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (httpParams != null && httpParams.getParams() != null && httpParams.getParams().size() > 0) {
            for (Map.Entry<String, String> entry : httpParams.getParams().entrySet()) {
                formBody.add(entry.getKey(), entry.getValue());
            }
        }
        return formBody.build();
    }

    public static <Result extends BaseResultModel> void executeRequest(final Context context, final String url, HttpParams params, final int requestCode, final Class<Result> resultClass, final ResultCallback<Result> callback) {

        // These fields are added before signing, so the signature covers them; a request resent
        // after login gets a fresh time value and a new signature with the new token.
        params.put("gsxtime", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("gsxplatform", "android-" + Build.VERSION.SDK_INT);
        params.put("gsxdeviceid", "");
        params.putInt("gsxlng", 0);
        params.putInt("gsxlat", 0);

        String signature = "";
        try {
            // buildSignature throws NullPointerException for a null params object or an empty url;
            // the request then goes out with an empty gsxsign header.
            signature = buildSignature(url, BJPayConst.appExtra, BJPayConst.sessionId, params);
        } catch (NullPointerException error) {
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addHeaders(builder, signature);

        builder.post(buildRequest(params));

        Request request = builder.build();
        // client is null until init runs, so this line needs init to have been called.
        final Call call = client.newCall(request);


        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A call cancelled with its closing screen reports nothing. An unknown host,
                // timeout or refused connection maps to 800; other I/O errors map to 900.
                if (call.isCanceled()) return;
                ApiError apiError;
                if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    apiError = new ApiError(ApiError.CODE_NETWORK_TIMEOUT, appContext.getString(StringRes.network_unavailable));
                } else {
                    apiError = new ApiError(ApiError.CODE_CONNECT_ERROR, appContext.getString(StringRes.network_error));
                }
                deliverResult(false, callback, null, apiError, requestCode);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on OkHttp's callback thread; deliverResult moves the result to the main
                // thread.
                handleResponse(appContext, call, response, resultClass, callback, requestCode);
            }
        });

        // A null context sends the request untracked, so cancelRequests cannot reach it. Otherwise
        // the call joins the list of an existing key whose referent is this same Context, or a new
        // key and list are made.
        if (context != null) {
            LinkedList<Call> calls = new LinkedList<>();
            boolean needReInit = true;
            WeakReference<Context> weakReference = new WeakReference<>(context);
            for (WeakReference<Context> key : requestsByContext.keySet()) {
                if (context == key.get()) {
                    needReInit = false;
                    calls = requestsByContext.get(key);
                    break;
                }
            }
            if (needReInit) {
                calls = new LinkedList<>();
                requestsByContext.put(weakReference, calls);
            }
            calls.add(call);
        }

    }

    /**
     * Returns without sending when checkLogin has queued the request, or not kept it when the
     * callback is null; a queued request is sent later from the login callback.
     */
    public static <Result extends BaseResultModel> void requestWithLogin(Context context, String url, HttpParams params, int requestCode, Class<Result> resultClass, final ResultCallback<Result> callback) {
        if (checkLogin(context, url, params, requestCode, resultClass, callback)) {
            executeRequest(context, url, params, requestCode, resultClass, callback);
        }

    }
    ///////////////////////////////////////////////////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////////////////////////////////////////////////

    protected static String buildSignature(String url, String extra, String token, HttpParams postParams) {

        if (extra == null) {
            extra = "";
        }

        if (token == null) {
            token = "";
        }

        if (postParams == null) {
            throw new NullPointerException("HttpParams must not be null!");
        }

        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("Request Url must not be null!");
        }

        // The base URL part is cut off so only the path is signed: with the base URL plus
        // order/getPurchase, pay_url is order/getPurchase.
        int pos = url.indexOf(ApiConfig.getBaseUrl());
        if (pos >= 0) {
            url = url.substring(pos + ApiConfig.getBaseUrl().length());
        }

        // Copies the params so pay_url is signed without being added to the sent form.
        Map<String, String> params = new HashMap<>(postParams.getParams());
        params.put("pay_url", url);
        List<String> keys = new ArrayList<>(params.keySet());

        // Keys are ordered by String.compareTo, which is case-sensitive, so uppercase keys sort
        // before lowercase ones.
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        String value;
        StringBuilder values = new StringBuilder();
        try {
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                value = params.get(key);
                // Each pair becomes ,key#value with the value URL-encoded in UTF-8 and +, * and ~
                // rewritten as %20, %2A and %7E. For a=1 and b=x y with pay_url order/getPurchase
                // this builds ,a#1,b#x%20y,pay_url#order%2FgetPurchase.
                values.append(",").append(key).append("#").append(
                        URLEncoder.encode(value, "UTF-8").replace("+", "%20")
                                .replace("*", "%2A").replace("~", "%7E"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Keeps substring(1) below from failing on an empty builder.
        if (values.length() == 0) {
            values.append(",");
        }

        // substring(1) drops the leading comma; the secret is the MD5 of token=T,values=V, and the
        // result is the MD5 of that secret, a comma and the extra value, with a null token or
        // extra treated as empty.
        String secret = CommUtils.md5(String.format("token=%s,values=%s", token, values.substring(1)));

        return CommUtils.md5(String.format("%s,%s", secret, extra));
    }

    /**
     * Cancels the tracked calls and drops queued requests and an unfinished login, so the next
     * request starts a fresh login.
     */
    public static void release() {
        cancelRequests(null);
        pendingRequests.clear();
        loginInProgress = false;
    }

    public static void init(Context context, BJPayConst.EnvironmentType environmentType) {
        // appContext, the endpoints, client and handler are assigned only here, and every request
        // path uses them.
        appContext = context;
        ApiConfig.setEnvironment(environmentType);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String s) {
                Logger.debug("Pay_http", "log() called with: msg = " + s);
            }
        });
        // Online builds log only request and response lines; other environments log full bodies.
        logging.setLevel(environmentType == BJPayConst.EnvironmentType.TYPE_ONLINE
                ? HttpLoggingInterceptor.Level.BASIC
                : HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Results from here carry the caller's request code. A non-zero server code is passed on with
     * a generic message. A parse failure or null model gives 501.
     */
    protected static <Result extends BaseResultModel> void handleResponse(Context context, Call call, Response response, Class<Result> resultClass, ResultCallback<Result> callback, int requestCode) {
        // A non-2xx status fails with the HTTP status code and reason phrase as the error.
        if (!response.isSuccessful()) {
            response.close();
            deliverResult(false, callback, null,
                    new ApiError(response.code(), response.message()), requestCode);
            return;
        }

        if (response.body() == null) {
            deliverResult(false, callback, null,
                    new ApiError(response.code(), context.getString(StringRes.request_failed)), requestCode);
            return;
        }

        try {
            Gson gson = new Gson();
            // string() reads the whole body and closes it; Gson then maps the JSON onto
            // resultClass, whose code field decides success.
            String data = response.body().string();
            Result baseModel = gson.fromJson(data, resultClass);
            if (baseModel.code == ApiConfig.ErrorCode.CODE_OK) {
                deliverResult(true, callback, baseModel, null, requestCode);
            } else {
                deliverResult(false, callback, null,
                        new ApiError(baseModel.code, context.getString(StringRes.request_failed)), requestCode);
            }
        } catch (Exception e) {
            deliverResult(false, callback, null, new ApiError(ApiError.CODE_PARSE_ERROR, context.getString(StringRes.request_failed)), requestCode);
        }

    }

    private static Handler handler;

    /**
     * Both outcomes are posted to the main-looper handler, so callbacks run on the main thread,
     * one at a time, after this method returns; a null callback is skipped there.
     */
    private static <Result extends BaseResultModel> void deliverResult(boolean success, final ResultCallback<Result> callback, final Result model, final ApiError error, final int requestCode) {
        if (success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(model, requestCode);
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(error, requestCode);
                    }
                }
            });
        }
    }

    /**
     * Returns true when a session token is already set or is found in the cache, after copying it
     * to BJPayConst.sessionId. Otherwise it returns false: the first such request starts a login
     * and later ones queue behind it; a request with a null callback is not queued.
     */
    public static <Result extends BaseResultModel> boolean checkLogin(Context context, final String url, final HttpParams params, final int requestCode, final Class<Result> resultClass, final ResultCallback<Result> callback) {
        if (TextUtils.isEmpty(BJPayConst.sessionId)) {
            BJPayConst.sessionId = ApiConfig.getToken();
            if (TextUtils.isEmpty(BJPayConst.sessionId)) {
                if (!loginInProgress) {
                    loginInProgress = true;
                    if (callback != null) {
                        PendingRequest request = new PendingRequest();
                        request.context = context;
                        request.url = url;
                        request.params = params;
                        request.requestCode = requestCode;
                        request.resultClass = resultClass;
                        request.callback = callback;
                        pendingRequests.add(request);
                    }

                    // The login reuses the first request's context and request code, and LoginApi
                    // sends it with executeRequest, so it does not pass through this check again.
                    LoginApi.login(context, requestCode, new SimpleResultCallback<LoginModel>() {
                        @Override
                        public void onFailure(@NonNull ApiError error, int requestCode) {
                            loginInProgress = false;
                            // Each queued callback receives the login's error and the login's
                            // request code.
                            failPending(error, requestCode);
                        }

                        private void retryPending() {
                            if (pendingRequests.size() > 0) {
                                for (PendingRequest pendingRequest : pendingRequests) {
                                    executeRequest(pendingRequest.context, pendingRequest.url, pendingRequest.params, pendingRequest.requestCode, pendingRequest.resultClass, pendingRequest.callback);
                                }
                                // The queue is cleared only after every request has been resent;
                                // executeRequest does not add to it.
                                pendingRequests.clear();
                            }
                        }

                        private void failPending(ApiError error, int requestCode) {
                            for (PendingRequest pendingRequest : pendingRequests) {
                                if (pendingRequest.callback != null) {
                                    deliverResult(false, pendingRequest.callback, null, error, requestCode);
                                }
                            }
                            pendingRequests.clear();
                        }

                        @Override
                        public void onSuccess(@NonNull LoginModel resultData, int requestCode) {
                            loginInProgress = false;
                            // By now LoginApi has saved the token into BJPayConst.sessionId, so
                            // the resent requests are signed with it.
                            retryPending();
                        }
                    });
                } else {
                    if (callback != null) {
                        PendingRequest request = new PendingRequest();
                        request.context = context;
                        request.url = url;
                        request.params = params;
                        request.requestCode = requestCode;
                        request.resultClass = resultClass;
                        request.callback = callback;
                        pendingRequests.add(request);
                    }
                }

                return false;
            }
        }
        return true;
    }


}
