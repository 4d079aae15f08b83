/*
 * Contract each payment method implements to start paying one purchase.
 */
package com.dorraria.pay.third;

import android.app.Activity;

public interface PayChannel {
    public void pay(Activity activity, long purchaseId, float price, int requestCode, PayStateListener payStateListener);
}
