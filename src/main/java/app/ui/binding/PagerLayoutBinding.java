package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;

/**
 * Binds R.layout.pager_layout. Both child views are required and the root must be a
 * RelativeLayout.
 */
public final class PagerLayoutBinding implements c_2 {
  @l0_2
  private final RelativeLayout rootView;

  @l0_2
  public final ImageView imageView;

  @l0_2
  public final ViewPager2 pager;

  private PagerLayoutBinding(@l0_2 RelativeLayout rootView, @l0_2 ImageView imageView,
      @l0_2 ViewPager2 pager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pager = pager;
  }

  @Override
  @l0_2
  public RelativeLayout a() {
    return rootView;
  }

  @l0_2
  public static PagerLayoutBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static PagerLayoutBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it. false keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static PagerLayoutBinding bind(@l0_2 View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still holding the ID of the
    // missing view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) d_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new PagerLayoutBinding((RelativeLayout) rootView, imageView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
