// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be had here. It offers only the members the app calls and always reports that one-key
// login is unavailable, so the app falls back to SMS-code login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Failure code the stand-in reports for every call. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "one-key login unavailable";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    /** No carrier is reachable, so the operator is unknown. */
    public String getOperatorInfo(Context context) {
        return "";
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean finishAuth, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public void finishAuthActivity() {
    }
}
