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

import com.dorraria.comm.view.MediumTextView;

/**
 * View holder for image_text; bind fails unless all seven child views are present.
 */
public final class ImageTextBinding implements b1.c_2 {
  @l0_2
  private final FrameLayout root;

  @l0_2
  public final ImageView leftIcon;

  @l0_2
  public final ImageView rightIcon;

  @l0_2
  public final LinearLayout textRow;

  @l0_2
  public final MediumTextView primaryText;

  @l0_2
  public final TextView secondaryText;

  @l0_2
  public final View divider;

  @l0_2
  public final View spacer;

  private ImageTextBinding(@l0_2 FrameLayout root, @l0_2 ImageView leftIcon,
      @l0_2 ImageView rightIcon, @l0_2 LinearLayout textRow,
      @l0_2 MediumTextView primaryText, @l0_2 TextView secondaryText, @l0_2 View divider,
      @l0_2 View spacer) {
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
  @l0_2
  public FrameLayout a() {
    return root;
  }

  @l0_2
  public static ImageTextBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ImageTextBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching waits until after inflation, so the parent only supplies layout parameters;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ImageTextBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id tracks the current one, so the error names the first
      // missing view; reordering changes which ID is reported.
      id = com.dorraria.comm.R2.Id.left_icon;
      ImageView leftIcon = (ImageView) b1.d_2.a(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.right_icon;
      ImageView rightIcon = (ImageView) b1.d_2.a(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.text_row;
      LinearLayout textRow = (LinearLayout) b1.d_2.a(rootView, id);
      if (textRow == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.primary_text;
      // The view must be a MediumTextView; a plain TextView under this ID throws
      // ClassCastException, not the missing-view error.
      MediumTextView primaryText = (MediumTextView) b1.d_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.secondary_text;
      TextView secondaryText = (TextView) b1.d_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.divider;
      View divider = b1.d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.spacer;
      View spacer = b1.d_2.a(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails last.
      return new ImageTextBinding((FrameLayout) rootView, leftIcon, rightIcon, textRow,
          primaryText, secondaryText, divider, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
