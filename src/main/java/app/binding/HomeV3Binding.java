/*
 * Binds the home_v3 layout: a RelativeLayout holding a stub, a nested list_rows section, a
 * RecyclerView, a TargetProgressView and a ViewPager2. inflate builds the tree, and bind resolves
 * each child in a fixed order, stopping at the first one absent. The nested section is handed to
 * ListRowsBinding.bind, so it gets its own typed binding. The resulting object keeps every
 * reference in final fields, and the root doubles as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvatra.main.AppResources;
import com.melvatra.main.feature.homev3.TargetProgressView;

public final class HomeV3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ViewStub stub;

    @NonNull
    public final ListRowsBinding content;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TargetProgressView progress;

    @NonNull
    public final ViewPager2 pager;

    private HomeV3Binding(@NonNull RelativeLayout root, @NonNull ViewStub stub,
            @NonNull ListRowsBinding content, @NonNull RelativeLayout container,
            @NonNull RecyclerView list, @NonNull TargetProgressView progress,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.stub = stub;
        this.content = content;
        this.container = container;
        this.list = list;
        this.progress = progress;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent is used only for layout
        // params. The explicit addView below needs the parent to be non-null.
        View root = inflater.inflate(AppResources.LayoutRes.home_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeV3Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = AppResources.IdRes.view_stub;
            // A ViewStub removes itself from its parent once inflated. bind must therefore run
            // before the stub is inflated, or this lookup finds nothing and binding fails.
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            id = AppResources.IdRes.list_rows;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Any exception from ListRowsBinding.bind propagates from here. The labeled block only
            // handles this method's own null lookups.
            ListRowsBinding binding_content = ListRowsBinding.bind(content);

            // The container field is the root itself, so it needs no lookup and can never be the
            // missing view.
            RelativeLayout container = (RelativeLayout) rootView;

            id = AppResources.IdRes.home_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = AppResources.IdRes.target_progress;
            TargetProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = AppResources.IdRes.view_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new HomeV3Binding((RelativeLayout) rootView, stub, binding_content, container, list, progress, pager);
        }
        // Example: if view_stub and list_rows are found but home_list is not, id was last set to
        // home_list. The message names home_list, and the target_progress and view_pager lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
