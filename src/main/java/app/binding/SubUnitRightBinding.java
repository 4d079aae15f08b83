package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.melvatra.main.AppResources;
import com.melvatra.main.view.SubUnitViewV3;

/**
 * Binds layout_sub_unit_right: a FrameLayout root with an image, a RelativeLayout container and
 * six sub-unit views, all required. It uses the same ids as the left and center bindings, so this
 * layout must define all eight.
 */
public final class SubUnitRightBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final RelativeLayout container;

  @l0_2
  public final ImageView imageView;

  @l0_2
  public final SubUnitViewV3 subUnitView1;

  @l0_2
  public final SubUnitViewV3 subUnitView2;

  @l0_2
  public final SubUnitViewV3 subUnitView3;

  @l0_2
  public final SubUnitViewV3 subUnitView4;

  @l0_2
  public final SubUnitViewV3 subUnitView5;

  @l0_2
  public final SubUnitViewV3 subUnitView6;

  private SubUnitRightBinding(@l0_2 FrameLayout rootView, @l0_2 RelativeLayout container,
      @l0_2 ImageView imageView, @l0_2 SubUnitViewV3 subUnitView1,
      @l0_2 SubUnitViewV3 subUnitView2, @l0_2 SubUnitViewV3 subUnitView3,
      @l0_2 SubUnitViewV3 subUnitView4, @l0_2 SubUnitViewV3 subUnitView5,
      @l0_2 SubUnitViewV3 subUnitView6) {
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
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static SubUnitRightBinding inflate(@l0_2 LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static SubUnitRightBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutRes.layout_sub_unit_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static SubUnitRightBinding bind(@l0_2 View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run image, container, then views 1 to 6. Only the first absent id is reported, and
      // later ones are never checked. A view of another type under an id throws
      // ClassCastException.
      ImageView imageView = (ImageView) d_2.a(rootView, AppResources.IdRes.iv_sub_unit);
      if (imageView == null) {
        id = AppResources.IdRes.iv_sub_unit;
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) d_2.a(rootView, AppResources.IdRes.rl_container);
      if (container == null) {
        id = AppResources.IdRes.rl_container;
        break missingId;
      }

      SubUnitViewV3 subUnitView1 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_1);
      if (subUnitView1 == null) {
        id = AppResources.IdRes.sub_unit_view_1;
        break missingId;
      }

      SubUnitViewV3 subUnitView2 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_2);
      if (subUnitView2 == null) {
        id = AppResources.IdRes.sub_unit_view_2;
        break missingId;
      }

      SubUnitViewV3 subUnitView3 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_3);
      if (subUnitView3 == null) {
        id = AppResources.IdRes.sub_unit_view_3;
        break missingId;
      }

      SubUnitViewV3 subUnitView4 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_4);
      if (subUnitView4 == null) {
        id = AppResources.IdRes.sub_unit_view_4;
        break missingId;
      }

      SubUnitViewV3 subUnitView5 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_5);
      if (subUnitView5 == null) {
        id = AppResources.IdRes.sub_unit_view_5;
        break missingId;
      }

      SubUnitViewV3 subUnitView6 = (SubUnitViewV3) d_2.a(rootView, AppResources.IdRes.sub_unit_view_6);
      if (subUnitView6 == null) {
        id = AppResources.IdRes.sub_unit_view_6;
        break missingId;
      }

      // All six sub-unit parameters share a type, so a swapped pair still compiles but wires the
      // wrong views.
      return new SubUnitRightBinding((FrameLayout) rootView, container, imageView, subUnitView1,
          subUnitView2, subUnitView3, subUnitView4, subUnitView5, subUnitView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
