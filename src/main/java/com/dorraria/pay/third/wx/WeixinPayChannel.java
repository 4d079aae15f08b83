/*
 * WeChat Pay channel: a lazily created singleton that launches WeixinPayActivity and defines the
 * broadcast action the payment result arrives on.
 */
package com.dorraria.pay.third.wx;

import android.app.Activity;

import com.dorraria.pay.third.PayChannel;
import com.dorraria.pay.third.PayStateListener;

public class WeixinPayChannel implements PayChannel {

	/**
	 * WeixinPayActivity listens for this action, so the result sender must use the same string.
	 */
	public static final String ACTION_WXPAY = "com.dorraria.pay.wxpay";

	private static WeixinPayChannel instance;

	private WeixinPayChannel() {
	}

	public static PayChannel getInstance(Activity activity) {
		if (instance == null) {
			instance = new WeixinPayChannel();
		}
		return instance;
	}

	@Override
	public void pay(Activity activity, long purchaseId, float price, int requestCode, PayStateListener payStateListener) {
		WeixinPayActivity.start(activity, purchaseId, price, requestCode, payStateListener);
	}
}
