/*
 * Alipay channel: a lazily created singleton that launches AlipayActivity for each payment.
 */
package com.dorraria.pay.third.alipay;

import android.app.Activity;

import com.dorraria.pay.third.PayChannel;
import com.dorraria.pay.third.PayStateListener;

public class AlipayPayChannel implements PayChannel {
    private static AlipayPayChannel instance;

    private AlipayPayChannel() {
    }

    /**
     * The first call creates the instance; later calls return the same one.
     */
    public static PayChannel getInstance(Activity activity) {
        if (instance == null) {
            instance = new AlipayPayChannel();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, long purchaseId, float price, int requestCode, final PayStateListener payStateListener) {
        AlipayActivity.start(activity, purchaseId, price, requestCode, payStateListener);
        // Cancels the transition animation for the launch just started.
        activity.overridePendingTransition(0, 0);
    }

}
