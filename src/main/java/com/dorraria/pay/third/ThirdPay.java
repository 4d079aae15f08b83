/*
 * Single entry point for third-party payment: maps a PayType to its PayChannel singleton and hands
 * that channel the order. The channel launches its own activity for result, so the outcome reaches
 * the caller's onActivityResult under requestCode, with EXTRA_CODE and EXTRA_MSG attached on
 * failure.
 */
package com.dorraria.pay.third;

import android.app.Activity;

import com.dorraria.pay.third.alipay.AlipayPayChannel;
import com.dorraria.pay.third.wx.WeixinPayChannel;

/**
 * @description 第三方支付统一入口
 */
public class ThirdPay {
	private static final String TAG = "ThirdPay";

	/**
	 * intent extra data, 错误码
	 */
	public static final String EXTRA_CODE = "code";
	/**
	 * intent extra data, 错误描述
	 */
	public static final String EXTRA_MSG = "msg";
	
	public enum PayType {
		/**
		 * 微信支付
		 */
		PAY_WEIXIN,

		/**
		 * 支付宝支付
		 */
		PAY_ALIPAY,
		
		/**
		 * 银联支付
		 */
		PAY_UNION;
	}
	
	/**
	 * Same as startPay with no listener, so no loading callbacks fire.
	 */
	public static void pay(Activity activity, long purchaseId, float price,PayType payType, int requestCode){
		startPay(activity, purchaseId, price,payType, requestCode, null);
	}

	/**
	 * @param purchaseId 订单号
	 * @param price 价格
	 * @param payType 支付类型
	 * @param payStateListener 支付状态监听器，可以为null。
	 */
	public static void startPay(Activity activity, long purchaseId, float price, PayType payType, int requestCode, PayStateListener payStateListener) {
		PayChannel payChannel;
		switch (payType) {
		case PAY_WEIXIN:
			payChannel = WeixinPayChannel.getInstance(activity);
			break;
		case PAY_ALIPAY:
			payChannel = AlipayPayChannel.getInstance(activity);
			break;
		// PAY_UNION has no channel, so it lands here and throws.
		default:
			throw new UnsupportedOperationException();
		} 
		payChannel.pay(activity, purchaseId, price, requestCode, payStateListener);
	}
}
