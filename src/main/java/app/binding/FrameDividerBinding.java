/*
 * Binds the frame_divider layout to a typed field. inflate builds the tree and passes its root to
 * bind, which looks up the divider child and stores it with the root in a binding whose fields
 * never change. bind also works on a tree inflated elsewhere. If the child is missing, bind throws
 * a NullPointerException naming the resource, so the layout's ids and this lookup must stay in
 * step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;

public final class FrameDividerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final View divider;

    private FrameDividerBinding(@NonNull FrameLayout root, @NonNull View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater take layout params from it
        // without adding the view. The view is added to the parent below, and only when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutRes.frame_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new FrameDividerBinding((FrameLayout) rootView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
