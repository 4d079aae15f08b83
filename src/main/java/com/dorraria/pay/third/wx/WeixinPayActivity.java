/*
 * Runs a WeChat Pay payment. onCreate checks that WeChat is installed, registers a local receiver
 * for the result broadcast, asks the order API for prepay parameters and sends a PayReq through
 * the WeChat SDK. The outcome can come back in two ways: as a broadcast handled by
 * MyBroadcastReceiver, or through a later onResume that asks the server for the order status.
 * Either path finishes through the inherited result methods.
 */
package com.dorraria.pay.third.wx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.annotation.NonNull;

import com.dorraria.comm.util.Logger;
import com.dorraria.pay.api.OrderApi;
import com.dorraria.pay.api.utils.ApiError;
import com.dorraria.pay.api.utils.SimpleResultCallback;
import com.dorraria.pay.bean.PayOrderStatusModel;
import com.dorraria.pay.bean.ThirdPayModel;
import com.dorraria.pay.res.StringRes;
import com.dorraria.pay.third.PayStateListener;
import com.dorraria.pay.third.ThirdPayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinPayActivity extends ThirdPayActivity {
	private static final String TAG = "WeixinPayActivity";
	private LocalBroadcastManager localBroadcastManager;
	private MyBroadcastReceiver receiver;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api = null;

	/**
	 * 第一次回调onResume时跳过订单状态查询
	 */
	private int mResumeSkipCount = 1;
	/**
	 * Kept from the launch intent so onResume can query this order's status.
	 */
	private long purchaseId;

	public static void start(Activity activity,long purchaseId, float price, int requestCode, PayStateListener payStateListener){
		Intent intent = new Intent(activity, WeixinPayActivity.class);
		intent.putExtra("purchase_id", purchaseId);
		intent.putExtra("price", price);
		ThirdPayActivity.pendingCallback = payStateListener;
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public String getTitleString() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		purchaseId = getIntent().getLongExtra("purchase_id", 0);
		float price = getIntent().getFloatExtra("price", 0);

		// An SDK handle with no app id, used only to check that WeChat is installed.
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
		if (!iwxapi.isWXAppInstalled()) {
			Logger.warn(TAG, "未安装微信");
			// This fails before any receiver is registered, so onDestroy finds
			// localBroadcastManager null and skips unregistering.
			setErrorResult(1003023015, getString(StringRes.weixin_not_installed));
			return;
		}

		// Registered before the order request so that a result broadcast cannot arrive before
		// anything is listening for it.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		receiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WeixinPayChannel.ACTION_WXPAY);
		localBroadcastManager.registerReceiver(receiver, intentFilter);

		// An app id cached from an earlier payment lets the API be registered up front; otherwise
		// api stays null until the server replies.
		if (!TextUtils.isEmpty(WxConfig.APP_ID)) {
			String wxAppId = WxConfig.APP_ID;
			api = WXAPIFactory.createWXAPI(this, wxAppId);
			api.registerApp(wxAppId);
		}

		OrderApi.thirdPay(this, purchaseId, price, "weixinpay", null, -1, new SimpleResultCallback<ThirdPayModel>() {

			@Override
			public void onFailure(@NonNull ApiError error, int requestCode) {
				Logger.warn(TAG, "payForThird onFailed");
				PayStateListener payStateListener = pendingCallback;
				if (payStateListener != null) {
					payStateListener.hideLoading();
				}
				localBroadcastManager.unregisterReceiver(receiver);
				setErrorResult(error.getCode(), error.getMessage());
			}

			@Override
			public void onSuccess(@NonNull ThirdPayModel result, int requestCode) {
				Logger.info(TAG, "payForThird success");
				PayStateListener payStateListener = pendingCallback;
				if (payStateListener != null) {
					payStateListener.hideLoading();
				}
				// A null data and a null query_weixin both count as missing payment info.
				ThirdPayModel.WeixinResult weixinResult = result.data == null ? null : result.data.query_weixin;
				if (weixinResult == null) {
					Logger.warn(TAG, "payForThird result == null");
					localBroadcastManager.unregisterReceiver(receiver);
					setErrorResult(1003023008, getString(StringRes.weixin_pay_info_empty));
					return;
				}
				Logger.debug("payForThird onSuccess() called with: wxAppId = " + weixinResult.appid);
				
				// Re-creates and registers the API when none exists or the server's appid differs
				// from the cached one, and caches the new id in WxConfig.
				if (api == null || !TextUtils.equals(weixinResult.appid, WxConfig.APP_ID)) {
					WxConfig.APP_ID = weixinResult.appid;
					api = WXAPIFactory.createWXAPI(WeixinPayActivity.this, WxConfig.APP_ID);
					api.registerApp(weixinResult.appid);
				}
				PayReq req = new PayReq();
				req.appId = weixinResult.appid;
				req.partnerId = weixinResult.partnerid;
				req.prepayId = weixinResult.prepayid;
				req.packageValue = weixinResult.packageValue;
				req.nonceStr = weixinResult.noncestr;
				req.timeStamp = weixinResult.timestamp;
				req.sign = weixinResult.sign;
				// Hands the request to WeChat. The result returns through the ACTION_WXPAY
				// broadcast or is picked up by onResume's status query.
				api.sendReq(req);
			}
		});
	}

	/**
	 * Handles the result broadcast: reads code (default -1) and msg, unregisters itself, then maps
	 * the code to a result.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int code = intent.getIntExtra("code", -1);
			String str = intent.getStringExtra("msg");
			localBroadcastManager.unregisterReceiver(receiver);
			Logger.info(TAG, "onReceive: code="+code+", str="+str);
			switch (code) {
			case -2://用户取消
				setCancelResult();
				break;

			case -5://-5代表微信不支持
				setErrorResult(1003023016, getString(StringRes.weixin_not_supported));
				break;
			case 0:// code==0表示用户完成支付
				setSuccessResult();
				break;
			default:
				// Any other code, or a missing one (-1), reports error -1 with the broadcast
				// message.
				setErrorResult(-1, str);
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// This is null when the not-installed check ended onCreate early.
		if (localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// The first onResume follows onCreate directly; later ones mean the user has come back
		// from WeChat, so the order status is queried.
		if (mResumeSkipCount == 1) {
			mResumeSkipCount--;
			return;
		}
		// Shows loading while the status query runs; both callbacks hide it again.
		if (pendingCallback != null) {
			pendingCallback.showLoading();
		}
		OrderApi.getPayOrderStatus(this, String.valueOf(purchaseId), new SimpleResultCallback<PayOrderStatusModel>() {

			@Override
			public void onFailure(@NonNull ApiError error, int requestCode) {
				Logger.warn(TAG, "getPayOrderStatus onFailed");
				PayStateListener payStateListener = pendingCallback;
				if (payStateListener != null) {
					payStateListener.hideLoading();
				}
				setErrorResult(-1, error!=null ? error.getMessage() : "");
			}

			@Override
			public void onSuccess(@NonNull PayOrderStatusModel payOrderStatusModel,
					int requestCode) {
				Logger.info(TAG, "getPayOrderStatus success");
				PayStateListener payStateListener = pendingCallback;
				if (payStateListener != null) {
					payStateListener.hideLoading();
				}
				if (payOrderStatusModel != null && payOrderStatusModel.data != null) {
					Logger.info(TAG, "getPayOrderStatus success payOrderStatusModel != null");
					// Status 0 finishes as cancelled and 1 as success; any other value, or missing
					// data, reports error -1 with the default failure text.
					if (payOrderStatusModel.data.status == 0) {
						setCancelResult();
					} else if (payOrderStatusModel.data.status == 1) {//成功
						setSuccessResult();
					} else {
						setErrorResult(-1, "");
					}
				} else {
					Logger.info(TAG, "getPayOrderStatus success payOrderStatusModel = null");
					setErrorResult(-1, "");
				}
			}
		});
	}

}
