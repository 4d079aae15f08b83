package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;

/**
 * Binds R.layout.double_image_layout: a FrameLayout root with a FrameLayout child and two images.
 */
public final class DoubleImageBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final FrameLayout frameContainer;

  @l0_2
  public final ImageView leftIcon;

  @l0_2
  public final ImageView rightIcon;

  private DoubleImageBinding(@l0_2 FrameLayout rootView, @l0_2 FrameLayout frameContainer,
      @l0_2 ImageView leftIcon, @l0_2 ImageView rightIcon) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static DoubleImageBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static DoubleImageBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. addView below attaches it only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.double_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static DoubleImageBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout frameContainer = (FrameLayout) d_2.a(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // leftIcon is bound from R.id.image and rightIcon from R.id.avatar. Swapping either ID swaps
      // which field the caller receives.
      id = R.id.image;
      ImageView leftIcon = (ImageView) d_2.a(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView rightIcon = (ImageView) d_2.a(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root cast runs after all child lookups. A root that is not a FrameLayout throws
      // ClassCastException only once every child is found.
      return new DoubleImageBinding((FrameLayout) rootView, frameContainer, leftIcon, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
