/*
 * Shows a WebView's custom fullscreen view, such as a video player, over the activity and removes
 * it again. enterFullscreen hides the web view and puts the given view into a black FrameLayout
 * added to the window's decor. It can also force landscape and turns on window flags, recording
 * each flag it changed. exitFullscreen undoes these steps, clears the recorded flags and tells the
 * WebView through the callback. customView holds the fullscreen state and is non-null between the
 * two calls.
 */
package com.melvatra.web.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Set;

/**
 * Description: Helper to handle web fullscreen/custom views for Android WebView/SchemeWebView
 */
public class WebFullscreenHelper {
    private static final String TAG = "WebFullscreenHelper";

    private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Restore entries as (mask, value) pairs, one for each window flag this helper turned on.
     */
    private Set<Pair<Integer, Integer>> fullscreenFlags = null;
    private View customView = null;
    private ViewGroup customViewContainer = null;
    private SchemeWebView webView;
    private Activity activity;
    private boolean forceLandscape;

    public WebFullscreenHelper(Activity activity, SchemeWebView webView, boolean forceLandscape) {
        this.activity = activity;
        this.webView = webView;
        this.forceLandscape = forceLandscape;
        this.fullscreenFlags = new HashSet<>();
    }

    /**
     * Returns true when a fullscreen view was closed, so a back handler can consume the press.
     */
    public boolean exitFullscreenIfShowing() {
        if (isFullscreen()) {
            exitFullscreen();
            return true;
        }
        return false;
    }

    public boolean isFullscreen() {
        return customView != null;
    }

    public void exitFullscreen() {
        if (customView == null) {
            return;
        }
        // Forced landscape is undone by going to portrait, not to whatever orientation was set
        // before.
        if (forceLandscape && activity != null &&
            activity.getRequestedOrientation() != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (!fullscreenFlags.isEmpty()) {
            // restore the window flags changed on entering fullscreen: second = flags, first = mask
            for (Pair<Integer, Integer> o : fullscreenFlags) {
                activity.getWindow().setFlags(o.second, o.first);
            }
            fullscreenFlags.clear();
        }
        customView.setVisibility(View.GONE);
        if (customViewContainer != null && customView != null) {
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }
        // Tells the WebView that its custom view is gone, so the page leaves its fullscreen state.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void enterFullscreen(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (forceLandscape) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Window window = activity.getWindow();
        // A flag is recorded only when it was off, so exit clears just what enter turned on; a
        // keep-screen-on flag that was already set stays set.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> o = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fullscreenFlags.add(o);
        }
        if (Build.VERSION.SDK_INT >= 11 && (window.getAttributes().flags & 0x01000000) == 0) {
            Pair<Integer, Integer> o = new Pair<>(0x01000000, 0);
            window.setFlags(0x01000000, 0x01000000);
            fullscreenFlags.add(o);
        }
        // A second request while a view is showing is declined through its callback, though the
        // flags above have already been applied.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // The container is created once, added to the decor view and kept there; exit only hides
        // it.
        if (customViewContainer == null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = new FrameLayout(activity);
            customViewContainer.setBackgroundColor(Color.BLACK);
            decor.addView(customViewContainer);
        }
        customViewCallback = callback;
        customViewContainer.addView(view);
        customView = view;
        customViewContainer.setVisibility(View.VISIBLE);
    }
}
