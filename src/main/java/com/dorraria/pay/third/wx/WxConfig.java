/*
 * Mutable WeChat app id; WeixinPayActivity replaces it with the server's.
 */
package com.dorraria.pay.third.wx;

public class WxConfig {
	public static String APP_ID = "";
}
