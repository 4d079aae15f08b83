/*
 * Gives typed access to a linear layout whose one required child is a text view. inflate builds
 * the layout and passes it to bind, which checks that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private TextLinearBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // With only one lookup, the null check can throw at once. The exception names the missing
        // view by its resource name.
        int id = AppResources.ViewIds.text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a LinearLayout, even when the text view was
        // found.
        return new TextLinearBinding((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(AppResources.LayoutIds.text_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
