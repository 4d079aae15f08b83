/*
 * Holds typed references to the views of the frame_image layout, so callers do not repeat ID
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which
 * resolves each required child and returns an immutable holder. bind can also be called directly
 * on a view inflated elsewhere. A missing child ends binding with a NullPointerException naming
 * the resource ID, and a root that is not a FrameLayout makes the cast in bind fail.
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

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Resolved from the contentFrame ID, not from an ID named content.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView image;

  private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout content, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters without
    // attaching, so the returned root is the inflated view itself.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.frame_image, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block can report that ID.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.contentFrame;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // container is not looked up: it is the root view itself, so container and getRoot() refer
      // to the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = com.melvatra.main.AppResources.IdRes.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FrameImageBinding((FrameLayout) rootView, container, content, image);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
