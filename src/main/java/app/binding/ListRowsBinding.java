/*
 * Binds the list_rows layout: four ImageView icons, four LinearLayout rows and seven FontTextView
 * texts beneath a LinearLayout root. inflate produces the view tree and forwards its root to bind.
 * bind resolves all fifteen children one by one and stores them in final public fields. The
 * constructor is private, so a binding comes only from inflate or bind, and once built it refers
 * to the same views for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.view.FontTextView;

public final class ListRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is filled from the IdRes entry of the same name, for example icon1 from
   * IdRes.icon1.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  /**
   * There are seven text fields against four rows and four icons; nothing in this class assigns
   * texts to rows.
   */
  @NonNull
  public final FontTextView text1;

  @NonNull
  public final FontTextView text2;

  @NonNull
  public final FontTextView text3;

  @NonNull
  public final FontTextView text4;

  @NonNull
  public final FontTextView text5;

  @NonNull
  public final FontTextView text6;

  @NonNull
  public final FontTextView text7;

  /**
   * Parameters follow the field order (root, icons, rows, then texts), and bind passes them in
   * that same order.
   */
  private ListRowsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull FontTextView text1, @NonNull FontTextView text2,
      @NonNull FontTextView text3, @NonNull FontTextView text4, @NonNull FontTextView text5,
      @NonNull FontTextView text6, @NonNull FontTextView text7) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it; attaching happens only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.list_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The fifteen lookups run through the icons, then the rows, then the texts, and the first null
    // breaks out with id set to that entry. For example, if row2 and text5 are both missing, row2
    // is reported because it is checked first.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text1;
      FontTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text2;
      FontTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text3;
      FontTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text4;
      FontTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text5;
      FontTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text6;
      FontTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.text7;
      FontTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      // All fifteen children were found by this point; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ListRowsBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4, row1, row2,
          row3, row4, text1, text2, text3, text4, text5, text6, text7);
    }
    // The numeric id is converted to its resource name, so the message identifies which entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
