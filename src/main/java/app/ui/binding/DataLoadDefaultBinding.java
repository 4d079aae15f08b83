/*
 * Wraps the inflated data_load_default layout, whose root must be a DataLoadDefaultView, and
 * exposes it through getRoot. Both inflate overloads end in bind, which looks up no children, so
 * the binding holds only the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorraria.comm.view.DataLoadDefaultView;

import java.util.Objects;

public final class DataLoadDefaultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final DataLoadDefaultView root;

  private DataLoadDefaultBinding(@NonNull DataLoadDefaultView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public DataLoadDefaultView getRoot() {
    return root;
  }

  @NonNull
  public static DataLoadDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataLoadDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // the parent; attaching is then done by hand below.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.data_load_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataLoadDefaultBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new DataLoadDefaultBinding((DataLoadDefaultView) rootView);
  }
}
