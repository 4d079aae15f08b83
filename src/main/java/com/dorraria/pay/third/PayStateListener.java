/*
 * Callbacks the payment screens use to show or hide loading.
 */
package com.dorraria.pay.third;

public interface PayStateListener {

	public void showLoading();
	public void hideLoading();
	
}
