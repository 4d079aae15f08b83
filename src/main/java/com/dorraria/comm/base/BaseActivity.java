/*
 * Base class for the app's activities. It records each live page in a shared static list of weak
 * references, sends an optional analytics event on creation, and manages one lazily built loading
 * dialog per page. onDestroy marks the page dead, closes the dialog and drops the page from the
 * list. Fragments report visibility and release to it through FragmentListener.
 */
package com.dorraria.comm.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraria.comm.config.Analytics;
import com.dorraria.comm.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: keeps the stack of live pages, shows a loading dialog, sends the
 * page's enter event, and hears its fragments' visibility.
 */
public class BaseActivity extends AppCompatActivity implements FragmentListener {
    /**
     * Shared by every page and read through getActivityStack. Weak references let a destroyed page
     * be collected even if its entry is still here.
     */
    private static final List<WeakReference<BaseActivity>> activityStack = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private boolean pageDestroyed;

    /** The live pages, oldest first. */
    public static List<WeakReference<BaseActivity>> getActivityStack() {
        return activityStack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(new WeakReference<>(this));
        String eventName = getEventName();
        if (!TextUtils.isEmpty(eventName)) {
            Analytics.addEvent(eventName);
        }
    }

    @Override
    protected void onDestroy() {
        pageDestroyed = true;
        hideLoading();
        // Walks backward so that removing index i does not shift entries still to be visited. It
        // also drops references whose page was already collected.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            BaseActivity a = activityStack.get(i).get();
            if (a == null || a == this) activityStack.remove(i);
        }
        super.onDestroy();
    }

    /** The analytics event sent when the page opens; empty sends none. */
    public String getEventName() {
        return "";
    }

    /** The tag a page logs under. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public boolean isPageDestroyed() {
        // True from onDestroy onward, and also while the activity is finishing.
        return pageDestroyed || isFinishing() || isDestroyed();
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // No dialog is made or shown for a page that is going away.
        if (isPageDestroyed()) return;
        // Built once and reused. Back cancels it, but a touch outside does not.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // If the dialog is already showing, a new message is ignored and the old one stays.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showWithMessage(message);
        }
    }

    public void hideLoading() {
        // Exceptions from dismiss, such as a window already gone, are logged rather than thrown.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("hideLoading() called e: " + e);
        }
    }

    /**
     * Does nothing by default; subclasses override it to react when a fragment is destroyed.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void onVisibilityChanged(BaseFragment fragment, boolean isVisible) {
        Logger.debug("onVisibilityChanged() called with: fragment = " + fragment + ", isVisible = " + isVisible);
    }
}
