/*
 * Gives typed access to a web page screen: a frame root holding a container frame, a progress bar,
 * a status bar view, a title bar and a web view. Callers either inflate the layout, which then
 * goes through bind, or call bind on a root they already have. bind looks up all five children in
 * order and throws on the first that is missing, so every public field of a returned binding is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.web.base.WrapSchemeWebView;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.CommTitleBarView;

import app.res.AppResources;

public final class WebFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final CommTitleBarView titleBar;

    @NonNull
    public final WrapSchemeWebView webView;

    /**
     * Private, so bind is the only caller, and only after every lookup has returned a view.
     */
    private WebFragmentBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull android.widget.ProgressBar progressBar,
            @NonNull StatusBarView statusBar,
            @NonNull CommTitleBarView titleBar,
            @NonNull WrapSchemeWebView webView) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static WebFragmentBinding bind(@NonNull View rootView) {
        // Lookups run container, progress bar, status bar, title bar, web view. id is updated
        // before each one, so if the status bar is absent, id still holds status_bar when control
        // falls through to the error below.
        int id = AppResources.ViewIds.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = AppResources.ViewIds.web_progress_bar;
            android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = AppResources.ViewIds.status_bar;
                StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
                if (statusBar != null) {
                    id = AppResources.ViewIds.title_bar;
                    CommTitleBarView titleBar = (CommTitleBarView) ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        id = AppResources.ViewIds.scheme_web_view;
                        WrapSchemeWebView webView = (WrapSchemeWebView) ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                            // The casts here and above throw ClassCastException if the root or a
                            // found view is not of the expected type.
                            return new WebFragmentBinding((FrameLayout) rootView, container, progressBar, statusBar, titleBar, webView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so bind always sees the bare root. Attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
