/*
 * Binds the right variant of the sub-unit layout, inflated from layout_sub_unit_right, exposing
 * its container, image and six SubUnitViewV3 children as final fields. inflate creates the view
 * tree and optionally adds it to a parent, then bind walks a fixed list of ids and returns a
 * binding only when all are found. The first absent id ends the walk with an exception naming it.
 * The ids, lookup order and fields match the left and centre bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.melvatra.main.view.SubUnitViewV3;

public final class SubUnitRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  /**
   * Fields 1 to 6 map one-to-one onto ids sub_unit_view_1 to sub_unit_view_6.
   */
  @NonNull
  public final SubUnitViewV3 subUnitView1;

  @NonNull
  public final SubUnitViewV3 subUnitView2;

  @NonNull
  public final SubUnitViewV3 subUnitView3;

  @NonNull
  public final SubUnitViewV3 subUnitView4;

  @NonNull
  public final SubUnitViewV3 subUnitView5;

  @NonNull
  public final SubUnitViewV3 subUnitView6;

  /**
   * Only bind constructs instances. Because the six sub-unit parameters share a type, their
   * positions must match the field names by hand.
   */
  private SubUnitRightBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView imageView, @NonNull SubUnitViewV3 subUnitView1,
      @NonNull SubUnitViewV3 subUnitView2, @NonNull SubUnitViewV3 subUnitView3,
      @NonNull SubUnitViewV3 subUnitView4, @NonNull SubUnitViewV3 subUnitView5,
      @NonNull SubUnitViewV3 subUnitView6) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.subUnitView1 = subUnitView1;
    this.subUnitView2 = subUnitView2;
    this.subUnitView3 = subUnitView3;
    this.subUnitView4 = subUnitView4;
    this.subUnitView5 = subUnitView5;
    this.subUnitView6 = subUnitView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubUnitRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubUnitRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater derives the root's layout params from it but leaves
    // adding to the next line, so bind receives the layout root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(AppResources.LayoutRes.layout_sub_unit_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubUnitRightBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // The first missing id in lookup order wins: if both iv_sub_unit and sub_unit_view_2 are
    // absent, the message names iv_sub_unit.
    missingId: {
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.iv_sub_unit);
      if (imageView == null) {
        id = AppResources.IdRes.iv_sub_unit;
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, AppResources.IdRes.rl_container);
      if (container == null) {
        id = AppResources.IdRes.rl_container;
        break missingId;
      }

      // A view of another type under this id throws ClassCastException here rather than reaching
      // the missing-view path.
      SubUnitViewV3 subUnitView1 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_1);
      if (subUnitView1 == null) {
        id = AppResources.IdRes.sub_unit_view_1;
        break missingId;
      }

      SubUnitViewV3 subUnitView2 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_2);
      if (subUnitView2 == null) {
        id = AppResources.IdRes.sub_unit_view_2;
        break missingId;
      }

      SubUnitViewV3 subUnitView3 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_3);
      if (subUnitView3 == null) {
        id = AppResources.IdRes.sub_unit_view_3;
        break missingId;
      }

      SubUnitViewV3 subUnitView4 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_4);
      if (subUnitView4 == null) {
        id = AppResources.IdRes.sub_unit_view_4;
        break missingId;
      }

      SubUnitViewV3 subUnitView5 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_5);
      if (subUnitView5 == null) {
        id = AppResources.IdRes.sub_unit_view_5;
        break missingId;
      }

      SubUnitViewV3 subUnitView6 = (SubUnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.sub_unit_view_6);
      if (subUnitView6 == null) {
        id = AppResources.IdRes.sub_unit_view_6;
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast only after all child lookups have
      // succeeded.
      return new SubUnitRightBinding((FrameLayout) rootView, container, imageView, subUnitView1,
          subUnitView2, subUnitView3, subUnitView4, subUnitView5, subUnitView6);
    }
    // The message carries the resource name resolved from the root's Resources rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
