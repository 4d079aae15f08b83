/*
 * Binds the icon_text layout: two ImageViews and a MediumTextView under a RelativeLayout root.
 * inflate builds the tree and delegates to bind, which resolves first_image, extra_image and
 * title_text in that order and returns them with the root. The first lookup that comes back null
 * stops the rest and becomes a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.dorraria.comm.view.MediumTextView;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final MediumTextView title;

    private IconTextBinding(@NonNull RelativeLayout root, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull MediumTextView title) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach the view. addView
        // below does that only on request, and then the parent must not be null.
        View root = inflater.inflate(AppResources.LayoutRes.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.first_image;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            // The field iconSecond is bound to the extra_image id. Field names and ids do not
            // match here, so match the layout by id when editing.
            id = AppResources.IdRes.extra_image;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = AppResources.IdRes.title_text;
            MediumTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three children exist. The root cast requires the layout's top
            // element to be a RelativeLayout.
            return new IconTextBinding((RelativeLayout) rootView, iconFirst, iconSecond, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
