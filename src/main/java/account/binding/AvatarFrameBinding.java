/*
 * Wraps the avatar_frame layout, whose FrameLayout root holds one required ImageView. Both inflate
 * overloads end in bind, which finds the ImageView by id and either builds the binding or throws.
 * The constructor is private and only bind calls it, after its null check, so every instance holds
 * non-null views.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;

public final class AvatarFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarView;

    private AvatarFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned view hierarchy is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand below, so the parent only supplies
        // layout params. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.avatar_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarFrameBinding bind(@NonNull View rootView) {
        int id;
        // When the view is missing, break jumps past the return to the throw, and id still holds
        // the id that was not found.
        missingId: {
            id = R.id.avatar_view;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of any other type throws
            // ClassCastException.
            return new AvatarFrameBinding((FrameLayout) rootView, avatarView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
