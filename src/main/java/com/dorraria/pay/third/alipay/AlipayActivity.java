/*
 * Runs an Alipay payment. onCreate asks the order API for a query string, a worker thread passes
 * it to the SDK's PayTask, and the raw result string is posted to mHandler on the main thread. The
 * handler parses it with PayResult and finishes through the inherited success, cancel or error
 * result.
 */
package com.dorraria.pay.third.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.dorraria.comm.util.Logger;
import com.dorraria.pay.api.OrderApi;
import com.dorraria.pay.api.utils.ApiError;
import com.dorraria.pay.api.utils.SimpleResultCallback;
import com.dorraria.pay.bean.ThirdPayModel;
import com.dorraria.pay.third.PayStateListener;
import com.dorraria.pay.third.ThirdPayActivity;

public class AlipayActivity extends ThirdPayActivity {
    private static final String TAG = "AlipayActivity";
    private static final int MSG_PAY_RESULT = 1;

    /**
     * Stores the listener in the shared static before launching so the new activity can reach it;
     * onCreate reads the extras back.
     */
    public static void start(Activity activity, long purchaseId, float price, int requestCode, PayStateListener payStateListener) {
        Intent intent = new Intent(activity, AlipayActivity.class);
        intent.putExtra("purchase_id", purchaseId);
        intent.putExtra("price", price);
        ThirdPayActivity.pendingCallback = payStateListener;
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler() {
	@Override
        public void handleMessage(Message msg) {
            Logger.info(TAG, "handleMessage: msg.what=" + msg.what);
            switch (msg.what) {
            case MSG_PAY_RESULT:
                PayResult payResult = new PayResult((String) msg.obj);
                String memo = payResult.getMessage();
                String resultStatus = payResult.getResultCode();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    setSuccessResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    setSuccessResult();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    setCancelResult();
                } else {
                    setErrorResult(-1, memo);
                }
                break;
            default:
                break;
            }
        }

    };

   
	@Override
	public String getTitleString() {
		return TAG;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras default to 0; "alipay" is the channel name sent with the order.
		OrderApi.thirdPay(this,getIntent().getLongExtra("purchase_id", 0),  getIntent().getFloatExtra("price", 0), "alipay",
				null, -1, new SimpleResultCallback<ThirdPayModel>() {

					@Override
					public void onFailure(@NonNull ApiError error, int requestCode) {
						Logger.warn(TAG, "payForThird onFailed");
						PayStateListener callback = pendingCallback;
						if (callback != null) {
							callback.hideLoading();
						}
						setErrorResult(error.getCode(), error.getMessage());
					}

					@Override
					public void onSuccess(@NonNull final ThirdPayModel result, int requestCode) {
						Logger.info(TAG, "payForThird success");
						PayStateListener callback = pendingCallback;
						if (callback != null) {
							callback.hideLoading();
						}
						final Runnable payRunnable = new Runnable() {

							@Override
							public void run() {
								// PayTask.pay is a blocking call, which is why it runs on this
								// worker thread rather than the main thread.
								PayTask alipay = new PayTask(AlipayActivity.this);
								if (result!=null && result.data != null && result.data.query != null) {
									String resultInfo = alipay.pay(result.data.query, true);

									Message msg = new Message();
									msg.what = MSG_PAY_RESULT;
									msg.obj = resultInfo;
									mHandler.sendMessage(msg);
									Logger.info(TAG, "payForThird sendMessage");
								} else {
									// Without a query string the handler still gets
									// MSG_PAY_RESULT, but with a null obj.
									mHandler.sendEmptyMessage(MSG_PAY_RESULT);
								}
								
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}
				});
	}

}
