/*
 * Binds the icon_linear_text layout: an ImageView, a LinearLayout and a MediumTextView inside a
 * FrameLayout root. Both inflate overloads create the tree and end in bind. bind resolves the
 * three children in order and returns them with the root in one object whose fields never change.
 * A layout lacking any of them makes bind throw NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.dorraria.comm.view.MediumTextView;

public final class IconLinearTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MediumTextView title;

    private IconLinearTextBinding(@NonNull FrameLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout container, @NonNull MediumTextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconLinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLinearTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Attaching is done explicitly below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutRes.icon_linear_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconLinearTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.icon_image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.IdRes.linear_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The title_text id is also looked up by IconTextBinding and StartViewBinding. Each
            // binding searches only under its own rootView, so the shared id does not clash.
            id = AppResources.IdRes.title_text;
            MediumTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new IconLinearTextBinding((FrameLayout) rootView, icon, container, title);
        }
        // id holds whichever of icon_image, linear_container or title_text failed. For example, a
        // layout without linear_container reaches here with that id after the icon has already
        // been found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
