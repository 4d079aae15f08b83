/*
 * Binds the progress_linear layout, a LinearLayout root that also fills the content field and
 * holds a ProgressBar and a footer view. Both inflate paths call bind, which checks the two
 * children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProgressLinearBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View footer;

  private ProgressLinearBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull ProgressBar progress, @NonNull View footer) {
    this.root = root;
    this.content = content;
    this.progress = progress;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the layout root, which is what bind
    // casts.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.progress_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the content container.
      LinearLayout content = (LinearLayout) rootView;

      id = com.dorraria.comm.R2.Id.linear_progress;
      // Looked up by the linear_progress id and stored in the progress field.
      ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.footer;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // content is passed for both the root and content parameters, so getRoot and content return
      // the same object.
      return new ProgressLinearBinding(content, content, progress, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
