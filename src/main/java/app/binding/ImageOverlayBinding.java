/*
 * Binds the image_overlay layout. inflate creates the tree, attaches it to a parent if asked, and
 * hands the root to bind. bind resolves the one required ImageView and wraps it together with the
 * FrameLayout root. If that child is absent, bind throws a NullPointerException carrying the
 * resource name of the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the overlayImage ID rather than an ID named image.
   */
  @NonNull
  public final ImageView image;

  private ImageOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching happens below, so both paths end
    // in the same bind call.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.image_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.overlayImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ImageOverlayBinding((FrameLayout) rootView, image);
    }
    // There is only one lookup, so id here is always overlayImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
