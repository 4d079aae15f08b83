/*
 * Binds the nested_list layout, in which a NestedScrollableHost and a RecyclerView sit under a
 * FrameLayout root. inflate builds the tree and calls bind, which finds the host first and the
 * list second and returns both with the root. If either is absent, bind throws
 * NullPointerException with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.melvatra.main.feature.homev3.NestedScrollableHost;

public final class NestedListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final NestedScrollableHost scrollHost;

    @NonNull
    public final RecyclerView list;

    private NestedListBinding(@NonNull FrameLayout root, @NonNull NestedScrollableHost scrollHost,
            @NonNull RecyclerView list) {
        this.root = root;
        this.scrollHost = scrollHost;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only. Attaching happens below when requested and
        // then requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutRes.nested_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.scroll_host;
            NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
            if (scrollHost == null) {
                break missingId;
            }

            // recycler_view is also looked up by RecyclerListBinding and StartViewBinding, but
            // each search is confined to its own rootView.
            id = AppResources.IdRes.recycler_view;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new NestedListBinding((FrameLayout) rootView, scrollHost, list);
        }
        // Example: with scroll_host present and recycler_view absent, id was last set to
        // recycler_view. getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
