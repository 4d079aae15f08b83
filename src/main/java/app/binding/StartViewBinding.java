/*
 * Binds the start_view layout: a RelativeLayout root with a stub, four images, an inner
 * RelativeLayout, a NestedScrollableHost, a RecyclerView, a StartViewV3 and three MediumTextViews.
 * inflate builds the tree and passes the root to bind, which resolves the twelve children in
 * order. The binding is constructed only when all of them are present. The first missing child
 * stops the lookups and raises a NullPointerException naming its id. Each child stays reachable
 * through a public final field for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.melvatra.main.feature.homev3.NestedScrollableHost;
import com.melvatra.main.view.StartViewV3;
import com.dorraria.comm.view.MediumTextView;

public final class StartViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ViewStub stub;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    /**
     * A separate RelativeLayout found by content_layout, distinct from the root returned by
     * getRoot.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final NestedScrollableHost scrollHost;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final StartViewV3 startView;

    @NonNull
    public final MediumTextView textFirst;

    @NonNull
    public final MediumTextView textSecond;

    @NonNull
    public final MediumTextView textThird;

    /**
     * Private: bind is the only caller and passes the thirteen views only after each has been
     * found.
     */
    private StartViewBinding(@NonNull RelativeLayout root, @NonNull ViewStub stub,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
            @NonNull RelativeLayout contentLayout, @NonNull NestedScrollableHost scrollHost,
            @NonNull RecyclerView recycler, @NonNull StartViewV3 startView,
            @NonNull MediumTextView textFirst, @NonNull MediumTextView textSecond,
            @NonNull MediumTextView textThird) {
        this.root = root;
        this.stub = stub;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.contentLayout = contentLayout;
        this.scrollHost = scrollHost;
        this.recycler = recycler;
        this.startView = startView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static StartViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies layout params. Attaching is done explicitly below,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutRes.start_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.view_stub;
            // An inflated ViewStub replaces itself in its parent. bind must run on the tree before
            // the stub is inflated, or this first lookup fails.
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            id = AppResources.IdRes.first_image;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = AppResources.IdRes.second_image;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = AppResources.IdRes.third_image;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = AppResources.IdRes.fourth_image;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = AppResources.IdRes.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // scroll_host and recycler_view are the same ids NestedListBinding looks up, here
            // resolved inside this root only.
            id = AppResources.IdRes.scroll_host;
            NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
            if (scrollHost == null) {
                break missingId;
            }

            id = AppResources.IdRes.recycler_view;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = AppResources.IdRes.start_view;
            StartViewV3 startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }

            // The three texts map primary_text, title_text and secondary_text to textFirst,
            // textSecond and textThird. The field suffix follows lookup order, not the id.
            id = AppResources.IdRes.primary_text;
            MediumTextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = AppResources.IdRes.title_text;
            MediumTextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = AppResources.IdRes.secondary_text;
            MediumTextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root cast expects a
            // RelativeLayout.
            return new StartViewBinding((RelativeLayout) rootView, stub, imageFirst, imageSecond, imageThird, imageFourth, contentLayout, scrollHost, recycler, startView, textFirst, textSecond, textThird);
        }
        // Example: if everything through start_view is found but primary_text is not, id equals
        // primary_text and the message names it. The remaining two text lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
