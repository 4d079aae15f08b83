package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.l0_2;
import b.n0_2;

import com.dorraria.comm.view.DataLoadDefaultView;

import java.util.Objects;

/**
 * Holds only the root view; bind makes no child lookups, so it never throws the missing-view
 * error.
 */
public final class DataLoadDefaultBinding implements b1.c_2 {
  @l0_2
  private final DataLoadDefaultView root;

  private DataLoadDefaultBinding(@l0_2 DataLoadDefaultView root) {
    this.root = root;
  }

  @Override
  @l0_2
  public DataLoadDefaultView a() {
    return root;
  }

  @l0_2
  public static DataLoadDefaultBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static DataLoadDefaultBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.data_load_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static DataLoadDefaultBinding bind(@l0_2 View rootView) {
    // A null rootView fails here; a root of another type fails at the cast with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new DataLoadDefaultBinding((DataLoadDefaultView) rootView);
  }
}
