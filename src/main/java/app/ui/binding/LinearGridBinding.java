package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

/**
 * View holder for linear_grid; row4 and the root are one LinearLayout, and row_4 is never looked
 * up by ID.
 */
public final class LinearGridBinding implements b1.c_2 {
  @l0_2
  private final LinearLayout root;

  @l0_2
  public final LinearLayout row1;

  @l0_2
  public final LinearLayout row2;

  @l0_2
  public final LinearLayout row3;

  @l0_2
  public final LinearLayout row4;

  @l0_2
  public final LinearLayout row5;

  @l0_2
  public final LinearLayout row6;

  @l0_2
  public final TextView label;

  private LinearGridBinding(@l0_2 LinearLayout root, @l0_2 LinearLayout row1,
      @l0_2 LinearLayout row2, @l0_2 LinearLayout row3, @l0_2 LinearLayout row4,
      @l0_2 LinearLayout row5, @l0_2 LinearLayout row6, @l0_2 TextView label) {
    this.root = root;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.label = label;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return root;
  }

  @l0_2
  public static LinearGridBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static LinearGridBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.linear_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static LinearGridBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      // Only the first missing ID is reported: id is set before each lookup and keeps that value
      // on break.
      id = com.dorraria.comm.R2.Id.row_1;
      LinearLayout row1 = (LinearLayout) b1.d_2.a(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.row_2;
      LinearLayout row2 = (LinearLayout) b1.d_2.a(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.row_3;
      LinearLayout row3 = (LinearLayout) b1.d_2.a(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      // The root layout itself serves as the fourth row.
      LinearLayout root = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if row_5 onward are missing.
      id = com.dorraria.comm.R2.Id.row_5;
      LinearLayout row5 = (LinearLayout) b1.d_2.a(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.row_6;
      LinearLayout row6 = (LinearLayout) b1.d_2.a(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.label;
      TextView label = (TextView) b1.d_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // root fills both the root and row4 arguments, so a() and row4 return the same object.
      return new LinearGridBinding(root, row1, row2, row3, root, row5, row6, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
