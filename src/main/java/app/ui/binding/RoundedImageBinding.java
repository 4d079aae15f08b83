package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds R.layout.rounded_image_layout. All seven views are required, and bind either returns a
 * fully filled instance or throws.
 */
public final class RoundedImageBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  /**
   * A FrameLayout child with ID container, separate from rootView.
   */
  @l0_2
  public final FrameLayout frameContainer;

  @l0_2
  public final RoundedImageView avatar;

  @l0_2
  public final ImageView leftIcon;

  @l0_2
  public final ImageView rightIcon;

  @l0_2
  public final LinearLayout contentLayout;

  @l0_2
  public final TextView titleText;

  @l0_2
  public final View divider;

  private RoundedImageBinding(@l0_2 FrameLayout rootView, @l0_2 FrameLayout frameContainer,
      @l0_2 RoundedImageView avatar, @l0_2 ImageView leftIcon, @l0_2 ImageView rightIcon,
      @l0_2 LinearLayout contentLayout, @l0_2 TextView titleText, @l0_2 View divider) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.avatar = avatar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static RoundedImageBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static RoundedImageBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rounded_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static RoundedImageBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. When several views are absent,
      // only the first in this sequence appears in the exception message.
      id = R.id.container;
      FrameLayout frameContainer = (FrameLayout) d_2.a(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = (RoundedImageView) d_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) d_2.a(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) d_2.a(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // titleText is found by R.id.nameText, so that layout ID, not the field name, must stay
      // stable.
      id = R.id.nameText;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so divider may be any View type.
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RoundedImageBinding((FrameLayout) rootView, frameContainer, avatar, leftIcon,
          rightIcon, contentLayout, titleText, divider);
    }
    // Reached only through a break. id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
