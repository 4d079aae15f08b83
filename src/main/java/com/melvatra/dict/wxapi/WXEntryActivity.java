/*
 * WeChat SDK callback screen that logs incoming requests and responses, maps each response's error
 * code to a status label used only for logging, and, for login (SendAuth) responses, posts the
 * returned code as an AuthEvent on the default EventBus and closes itself. Every other response,
 * including mini-program launch results, is then passed to WXCallbackActivity.
 */
package com.melvatra.dict.wxapi;

import com.dorraria.comm.util.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

import event.AuthEvent;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        Logger.debug("onReq() called with: req = [" + req + "]");
        super.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("onResp() called with: errCode = " + resp.errCode + ", " + resp.errStr + ", "
                + resp.transaction + ", " + resp.openId + ", ");

        String result = "";

        // Codes not listed here leave the label empty.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持";
                break;
            default:
                result = "";
                break;
        }
        Logger.debug("onResp() called with: result = " + result);
        try{
            if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // The cast is safe only because of the type check; any exception here is caught
                // and logged below.
                String authResp = ((SendAuth.Resp) resp).code;
                // Logs only whether a code arrived, never its value; a null code is still posted.
                Logger.debug("onResp() authResp code received: " + (authResp != null));


                // hand the auth code to whoever started the WeChat login
                EventBus.getDefault().post(new AuthEvent(authResp));
                finish();
                // Returning here means the superclass never handles login responses.
                return;
            }
        }catch (Exception e){
            // After logging, control still reaches the superclass call below.
            Logger.error("onResp() called with: e = " + e);
        }

        super.onResp(resp);
    }


}
