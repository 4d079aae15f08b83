/*
 * Gives typed access to a frame layout that holds a content frame, an overlay frame and a progress
 * bar. A caller either uses inflate, which builds the layout and hands its root to bind, or passes
 * an already inflated root straight to bind. bind looks up the three children by id and throws if
 * any is absent, so every field of a returned binding is non-null.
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

import app.res.AppResources;

public final class FrameProgressBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Private, so each instance comes from bind after all three lookups have returned a view.
     */
    private FrameProgressBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout contentLayout,
            @NonNull FrameLayout overlayLayout,
            @NonNull android.widget.ProgressBar progressBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FrameProgressBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's id. Lookups run content, overlay, progress bar, and only the first absent view is
        // reported.
        int id = AppResources.ViewIds.content_layout;
        FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = AppResources.ViewIds.overlay_layout;
            FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout != null) {
                id = AppResources.ViewIds.frame_progress_bar;
                android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    return new FrameProgressBinding((FrameLayout) rootView, contentLayout, overlayLayout, progressBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can resolve the root's layout parameters against
        // it. Attaching happens separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.frame_progress, parent, false);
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
