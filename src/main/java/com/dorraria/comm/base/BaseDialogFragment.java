/*
 * Base DialogFragment that gives every dialog the same window treatment and an attached loading
 * indicator. In onStart it applies width, height, dim, gravity and animation from overridable
 * getters, on a transparent window with no padding. In onViewCreated it applies the cancel policy
 * and records an optional analytics event. showLoading creates and shows a LoadingDialog on first
 * use, and hideLoading dismisses it. The destroyed flag is cleared when a view is created and set
 * in onDestroy, and it stops hideLoading from touching the dialog afterwards.
 */
package com.dorraria.comm.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ContentView;


import com.dorraria.comm.R;
import com.dorraria.comm.config.Analytics;
import com.dorraria.comm.util.Logger;

/***
 * description 1.	弹窗基类，统一处理窗口样式
 * 2.	弹窗默认宽度匹配父窗口,高度包裹内容.
 * 3.	弹窗默认位置在屏幕中央.
 * 4.	遮罩层透明度为60%.
 *
 ***/
public class BaseDialogFragment extends DialogFragment {

    /**
     * Uses the runtime class, so log lines carry the subclass name.
     */
    private final String TAG = getClass().getSimpleName();
    private boolean cancelable = true;
    /**
     * Public so callers can test it; it becomes false again whenever a new view is created.
     */
    public boolean destroyed = false;
    private LoadingDialog loadingDialog;

    public BaseDialogFragment() {
    }

    @ContentView
    public BaseDialogFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Back cancels the spinner but a touch outside does not, and the cancel listener then
     * dismisses it. It is built with the fragment's context, and LoadingDialog shows only for an
     * owner activity, so it appears only when that context is an Activity.
     */
    private LoadingDialog createLoadingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(this.getContext());
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DismissOnCancelListener());
        return loadingDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, this + " onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, since getDialog() is null otherwise; the
        // title bar is dropped before the inflated view becomes the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, this + " onDestroy");
        hideLoading();
        destroyed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window exists, so these values override the
        // window's defaults each time the dialog starts.
        applyWindowLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
        // Applied here because the dialog exists by now; a value given earlier through
        // setDialogCancelable was only stored.
        applyCancelable();
        // Fires on every view creation, so a dialog that is shown again records the event again.
        if (!TextUtils.isEmpty(getEventId())) {
            Analytics.addEvent(getEventId());
        }
    }

    protected String getEventId() {
        return null;
    }

    //应用弹框布局
    private void applyWindowLayout() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setWindowAnimations(getWindowAnimations());
            // A transparent background and zero decor padding let the content layout alone define
            // the visible box.
            Drawable windowBg = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(windowBg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = getWidth();
            attributes.height = getHeight();
            attributes.dimAmount = getDimAmount();
            attributes.gravity = getGravity();
            window.setAttributes(attributes);
        }
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWindowAnimations() {
        return R.style.DialogAnimation;
    }

    /**
     * 隐藏 loading dialog
     */
    public void hideLoading() {
        // Skipped once destroyed. Any exception thrown by dismiss is logged and swallowed, so
        // cleanup paths never fail here.
        try {
            if (loadingDialog != null && !destroyed) {
                Logger.debug(TAG, "hideLoading() called");
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("hideLoading() called e: " + e);
        }
    }

    /**
     * 当前activity显示一个loading dialog ，点击back按钮可以关闭
     */
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Works like applyWindowLayout but with a fixed full width and wrap-content height, so
     * getWidth, getHeight and the dim amount are not used; colour 0 is fully transparent.
     */
    protected void applyDefaultLayout() {
        if (getActivity() != null && getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(getWindowAnimations());
            Drawable drawable = new ColorDrawable(0);
            window.setBackgroundDrawable(drawable);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = getGravity();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        applyCancelable();
    }

    //应用返回点击取消事件
    private void applyCancelable() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
            getDialog().setCancelable(cancelable);
            // Returning true for back consumes the key, so it cannot reach the dialog; other keys
            // pass through.
            if (!cancelable) {
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return (keyCode == KeyEvent.KEYCODE_BACK);
                    }
                });
            } else {
                getDialog().setOnKeyListener(null);
            }
        }
    }

    /**
     * 当前activity显示一个loading dialog ，点击back按钮可以关闭
     */
    public void showLoading(String message) {
        // Does nothing without a live host activity. The dialog is created once and reused, and
        // one that is already visible is not shown twice.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog();
            }
            Logger.debug("showLoading() called with: customProgressDialog = " + loadingDialog);
            if (!loadingDialog.isShowing()) {
                loadingDialog.showWithMessage(message);
            }
        }
    }

    /**
     * Static, so the listener keeps no reference to the fragment.
     */
    private static class DismissOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.dismiss();
        }
    }
}
