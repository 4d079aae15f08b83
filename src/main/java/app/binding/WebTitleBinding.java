/*
 * Gives typed access to a linear layout with a title bar and a web view as required children.
 * inflate creates the layout and hands the root to bind, which checks both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.web.base.AndroidWebView;
import com.dorraria.comm.view.CommTitleBarView;

import app.res.AppResources;

public final class WebTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CommTitleBarView titleBar;

    @NonNull
    public final AndroidWebView webView;

    private WebTitleBinding(
            @NonNull LinearLayout root,
            @NonNull CommTitleBarView titleBar,
            @NonNull AndroidWebView webView) {
        this.root = root;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static WebTitleBinding bind(@NonNull View rootView) {
        // The title bar is checked first, then the web view. id holds whichever lookup failed, so
        // the exception below names that view.
        int id = AppResources.ViewIds.title_bar;
        CommTitleBarView titleBar = (CommTitleBarView) ViewBindings.findChildViewById(rootView, id);
        if (titleBar != null) {
            id = AppResources.ViewIds.web_view;
            AndroidWebView webView = (AndroidWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The root must be a LinearLayout, or this cast throws.
                return new WebTitleBinding((LinearLayout) rootView, titleBar, webView);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater resolve the root's layout parameters.
        // attachToParent true needs a non-null parent for the addView call.
        View root = inflater.inflate(AppResources.LayoutIds.web_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
