/*
 * Binds the title_caption layout: an image, a title, a subtitle and a MediumTextView caption
 * inside a FrameLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * four children and builds the holder, or throws a NullPointerException naming the first ID not
 * found. subtitle and caption use the same IDs as in ListCaptionBinding, while title here comes
 * from the title ID rather than listTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.view.MediumTextView;

public final class TitleCaptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView caption;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private TitleCaptionBinding(@NonNull FrameLayout rootView, @NonNull MediumTextView caption,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.title_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCaptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run image, title, subtitle, caption. For example, if title and caption are both
    // missing, title is reported because it is checked first.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.caption;
      MediumTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The constructor takes caption, image, subtitle, title, not the lookup order; the root cast
      // needs a FrameLayout.
      return new TitleCaptionBinding((FrameLayout) rootView, caption, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
