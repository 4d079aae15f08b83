/*
 * Binds the frame_label layout. inflate creates the views, and bind finds the frame_label_text
 * TextView under the FrameLayout root and returns both in one immutable object. Callers either
 * call inflate, which ends in bind, or call bind alone on an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;

public final class FrameLabelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView label;

    private FrameLabelBinding(@NonNull FrameLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. The view is added to it on the next lines,
        // and only when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutRes.frame_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.IdRes.frame_label_text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, otherwise this cast throws ClassCastException before
            // any binding is built.
            return new FrameLabelBinding((FrameLayout) rootView, label);
        }
        // The break above leaves id set to the label's id, so getResourceName puts its
        // package:type/entry name in the message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
