/*
 * Binds the image_text layout to typed fields: a FrameLayout root holding two icons, a text row
 * with two labels, a divider and a spacer. Callers inflate it standalone or into a parent, and
 * both paths delegate to bind. bind resolves each child in a fixed order and stops at the first
 * one absent. All fields are set once in the private constructor, so a binding always refers to a
 * single inflated tree.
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

import com.dorraria.comm.view.MediumTextView;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout textRow;

  /**
   * Typed as MediumTextView, so the view under the primary_text id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Kept as plain View, so any view type under the divider or spacer ids is accepted without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  private ImageTextBinding(@NonNull FrameLayout root, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout textRow,
      @NonNull MediumTextView primaryText, @NonNull TextView secondaryText, @NonNull View divider,
      @NonNull View spacer) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.textRow = textRow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView, and a null result breaks out and skips the
    // rest, leaving id set to the id just tried. For example, if left_icon and right_icon are
    // found but text_row is not, the exception names the text_row resource.
    missingId: {
      id = com.dorraria.comm.R2.Id.left_icon;
      ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.right_icon;
      ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.text_row;
      LinearLayout textRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textRow == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.primary_text;
      MediumTextView primaryText = (MediumTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.secondary_text;
      TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.spacer;
      View spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new ImageTextBinding((FrameLayout) rootView, leftIcon, rightIcon, textRow,
          primaryText, secondaryText, divider, spacer);
    }
    // getResourceName turns the failed int id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
