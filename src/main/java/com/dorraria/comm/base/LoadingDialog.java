/*
 * Spinner dialog with an optional message. The constructor records the owner activity when it is
 * given an Activity context, then inflates the layout. onCreate centres the window with a
 * transparent background and no dim. showWithMessage sets the text and shows the dialog only while
 * the owner activity is alive.
 */
package com.dorraria.comm.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorraria.comm.R;

/**
 * 加载loadLoading
 */
public class LoadingDialog extends Dialog {
    private Context appContext;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // The layout is inflated with the application context, so its views take the application
        // theme rather than the activity's.
        appContext = context.getApplicationContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();
        setCanceledOnTouchOutside(false);
    }

    private void applyWindowStyle() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.0f);
    }

    private void initView() {
        View rootView = LayoutInflater.from(appContext).inflate(R.layout.dialog_loading, null);
        setContentView(rootView);
        messageView = rootView.findViewById(R.id.tv_loading_message);
    }


    public void showWithMessage(String message) {
        // A null or empty message keeps the text already in the view.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        Activity owner = getOwnerActivity();
        // Without an owner activity, as with a non-Activity context, the dialog is never shown.
        if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
            show();
        }
    }
}
