/*
 * Binds rounded_image_layout, a FrameLayout root with seven required descendants: an inner
 * FrameLayout, a RoundedImageView, two ImageViews, a LinearLayout, a TextView and a divider view.
 * inflate creates the layout, and bind looks each one up by ID in a fixed order. It stops at the
 * first one absent and reports its resource name in a NullPointerException. The binding is built
 * only when all seven are found, so no field is left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private RoundedImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull RoundedImageView avatar, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull View divider) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. The parent gives layout params and the next step
    // attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rounded_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. If, say, leftIcon and divider are both absent, only leftIcon
    // is reported, because it is looked up first.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The view under this ID must be a RoundedImageView; a plain ImageView here throws
      // ClassCastException.
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // titleText is bound from the ID nameText.
      id = R.id.nameText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so any view class works under this ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RoundedImageBinding((FrameLayout) rootView, frameContainer, avatar, leftIcon,
          rightIcon, contentLayout, titleText, divider);
    }
    // Reached only through a break; when every lookup succeeds, bind returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
