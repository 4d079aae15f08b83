/*
 * Binds the image_frame layout: a FrameLayout root with one ImageView that must be present.
 * inflate creates the view hierarchy and, if asked, adds it to the parent itself, then hands the
 * root to bind. bind resolves the ImageView by id and builds the binding, or fails with an
 * exception that names the missing resource.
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

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. The explicit addView below does that, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block gives a single exit for a failed lookup: break skips the return and
        // reaches the throw.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout root is
            // another type.
            return new ImageFrameBinding((FrameLayout) rootView, imageView);
        }
        // getResourceName turns the int id back into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
