/*
 * Binds the title_row layout: a RelativeLayout root holding a MediumTextView title, a TextView
 * subtitle and a plain View divider, all required. inflate produces the detached hierarchy,
 * optionally adds it to the parent and calls bind. bind looks the three views up in a fixed order
 * and constructs the binding only after all three are found.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.view.MediumTextView;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumTextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View dividerView;

    /**
     * The parameter viewDivider is stored in the field dividerView.
     */
    private TitleRowBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView titleView,
            @NonNull TextView subtitleView, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, and the addView below attaches when requested. That call
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.title_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it names the first view that was
        // missing.
        int id;
        missingId: {
            // Lookups run title, subtitle, divider. For example, if the title is found but
            // subtitle_view is absent, the break fires with id equal to R.id.subtitle_view, and
            // the divider is never searched.
            id = R.id.title_view;
            // The cast throws ClassCastException if the view with this id is not a MediumTextView.
            MediumTextView titleView = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // Kept as a plain View with no cast, so any view type with this id is accepted.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new TitleRowBinding((RelativeLayout) rootView, titleView, subtitleView, viewDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
