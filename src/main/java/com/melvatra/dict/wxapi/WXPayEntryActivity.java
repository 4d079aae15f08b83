/*
 * Passes each intent WeChat delivers to the SDK's handleIntent, which calls onReq or onResp here.
 * The screen closes when the intent can't be handled or right after a response.
 */
package com.melvatra.dict.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorraria.comm.util.Logger;
import com.dorraria.pay.third.wx.WeixinPayChannel;
import com.dorraria.pay.third.wx.WxConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat delivers pay results to this screen; it hands the result code and message to
 * WeixinPayActivity through the com.dorraria.pay.wxpay local broadcast and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the app id from WxConfig; onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, WxConfig.APP_ID);
        // When handleIntent returns false, no callback will follow, so the screen closes itself.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this instance is reused for a new result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.info(TAG, "onResp: errCode=" + resp.errCode + ", errStr=" + resp.errStr);
        // Only pay responses are broadcast, but every response closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(WeixinPayChannel.ACTION_WXPAY);
            // Receivers read the int errCode under code and the message under msg.
            intent.putExtra("code", resp.errCode);
            intent.putExtra("msg", resp.errStr);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
