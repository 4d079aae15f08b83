/*
 * Adapts Android's CountDownTimer to a callback interface. Each tick and the final finish are
 * passed to the listener given at construction, and when that listener is null both callbacks do
 * nothing.
 */
package com.dorraria.comm.view;

import android.os.CountDownTimer;

public class CountdownListenerTimer extends CountDownTimer {

    private CountdownListener listener;

    public interface CountdownListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    public CountdownListenerTimer(long millisInFuture, long countDownInterval
            ,CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener=listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener!=null)
            listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (listener!=null)
            listener.onFinish();
    }
}
