/*
 * Wraps a layout whose linear root has no required children, so bind only checks the root for null
 * and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.res.AppResources;

public final class LinearRootBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    private LinearRootBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", instead
        // of being wrapped.
        Objects.requireNonNull(rootView, "rootView");
        // With no child lookups, the only other failure is a ClassCastException when the root is
        // not a LinearLayout.
        return new LinearRootBinding((LinearLayout) rootView);
    }

    @NonNull
    public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRootBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(AppResources.LayoutIds.linear_root, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
