/*
 * Base screen for the channel activities. It keeps the listener passed in at launch in a static
 * field and offers three ways to finish: success, cancel and error. Each one clears
 * pendingCallback, sets the result code, finishes and turns off the exit animation.
 */
package com.dorraria.pay.third;

import android.content.Intent;
import android.text.TextUtils;

import com.dorraria.comm.util.Logger;
import com.dorraria.pay.activity.PayBaseActivity;
import com.dorraria.pay.res.LayoutRes;
import com.dorraria.pay.res.StringRes;

public class ThirdPayActivity extends PayBaseActivity {
    private static final String TAG = "ThirdPayActivity";
    /**
     * One static slot shared by every payment screen, so a new start overwrites any listener still
     * stored.
     */
    public static PayStateListener pendingCallback;

    @Override
    public String getTitleString() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_third_pay;
    }

    protected void setCancelResult() {
        Logger.info(TAG, "setCancelResult");
        pendingCallback = null;
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }

    protected void setErrorResult(int code, String msg) {
        Logger.info(TAG, "setErrorResult: code="+code+", msg="+msg);
        pendingCallback = null;
        Intent intent = new Intent();
        intent.putExtra(ThirdPay.EXTRA_CODE, code);
        // A null or empty message falls back to the default failure text.
        intent.putExtra(ThirdPay.EXTRA_MSG, TextUtils.isEmpty(msg) ? getString(StringRes.pay_failed_default) : msg);
        // RESULT_FIRST_USER marks a failure, kept apart from cancel (RESULT_CANCELED) and success
        // (RESULT_OK).
        setResult(RESULT_FIRST_USER, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    protected void setSuccessResult() {
        Logger.info(TAG, "setSuccessResult");
        pendingCallback = null;
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, 0);
    }
}
