/*
 * Binds the progress_card layout: a RelativeLayout root holding an image, three FrameLayouts, two
 * ProgressBars, a MediumTextView and six plain Views. inflate creates the tree and passes its root
 * to bind, which resolves the thirteen children one by one in field order. The binding is built
 * only after every lookup succeeds. The first null lookup aborts the rest and becomes a
 * NullPointerException naming that id, so a partially filled binding is never returned. Callers
 * reach every child through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.dorraria.comm.view.MediumTextView;

public final class ProgressCardBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather
     * than View.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final ProgressBar progressFirst;

    @NonNull
    public final ProgressBar progressSecond;

    @NonNull
    public final MediumTextView title;

    /**
     * viewFirst through viewSixth are typed as plain View, so callers get only View methods unless
     * they cast.
     */
    @NonNull
    public final View viewFirst;

    @NonNull
    public final View viewSecond;

    @NonNull
    public final View viewThird;

    @NonNull
    public final View viewFourth;

    @NonNull
    public final View viewFifth;

    @NonNull
    public final View viewSixth;

    /**
     * Private: instances come only from bind, which passes each argument only after its lookup
     * returned non-null.
     */
    private ProgressCardBinding(@NonNull RelativeLayout root, @NonNull ImageView image,
            @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
            @NonNull FrameLayout frameThird, @NonNull ProgressBar progressFirst,
            @NonNull ProgressBar progressSecond, @NonNull MediumTextView title,
            @NonNull View viewFirst, @NonNull View viewSecond, @NonNull View viewThird,
            @NonNull View viewFourth, @NonNull View viewFifth, @NonNull View viewSixth) {
        this.root = root;
        this.image = image;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.title = title;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.viewFourth = viewFourth;
        this.viewFifth = viewFifth;
        this.viewSixth = viewSixth;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the inflater layout params, but the view stays unattached until the
        // explicit addView. That call runs only when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.LayoutRes.progress_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.IdRes.first_frame;
            FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            id = AppResources.IdRes.second_frame;
            FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = AppResources.IdRes.third_frame;
            FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
            if (frameThird == null) {
                break missingId;
            }

            id = AppResources.IdRes.first_progress;
            ProgressBar progressFirst = ViewBindings.findChildViewById(rootView, id);
            if (progressFirst == null) {
                break missingId;
            }

            id = AppResources.IdRes.second_progress;
            ProgressBar progressSecond = ViewBindings.findChildViewById(rootView, id);
            if (progressSecond == null) {
                break missingId;
            }

            // The title field is bound to the secondary_text id, the same id StartViewBinding uses
            // for textThird. The lookup goes by id, not by field name.
            id = AppResources.IdRes.secondary_text;
            MediumTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The six plain Views are looked up in order from first_view through sixth_view. A
            // layout missing, say, fourth_view still resolves the first three before failing.
            id = AppResources.IdRes.first_view;
            View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }

            id = AppResources.IdRes.second_view;
            View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }

            id = AppResources.IdRes.third_view;
            View viewThird = ViewBindings.findChildViewById(rootView, id);
            if (viewThird == null) {
                break missingId;
            }

            id = AppResources.IdRes.fourth_view;
            View viewFourth = ViewBindings.findChildViewById(rootView, id);
            if (viewFourth == null) {
                break missingId;
            }

            id = AppResources.IdRes.fifth_view;
            View viewFifth = ViewBindings.findChildViewById(rootView, id);
            if (viewFifth == null) {
                break missingId;
            }

            id = AppResources.IdRes.sixth_view;
            View viewSixth = ViewBindings.findChildViewById(rootView, id);
            if (viewSixth == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null. The root cast needs the
            // layout's top element to be a RelativeLayout.
            return new ProgressCardBinding((RelativeLayout) rootView, image, frameFirst, frameSecond, frameThird, progressFirst, progressSecond, title, viewFirst, viewSecond, viewThird, viewFourth, viewFifth, viewSixth);
        }
        // id holds the last id tried. With twelve children present and sixth_view absent, the
        // message names sixth_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
