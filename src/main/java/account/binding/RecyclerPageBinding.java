/*
 * Binds the recycler_page layout: a FrameLayout root holding a cover image, a RecyclerView and
 * three text views. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks the five children up by id, in a fixed order, and builds the instance only when all are
 * found. Two fields are found under ids of other names, titleText under primary_text and emptyText
 * under subtitle_text. Those id names are also used by InputFormBinding and PhoneFormBinding.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.view.MediumTextView;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MediumTextView emptyText;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private RecyclerPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull MediumTextView emptyText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; when attachToParent is true the root is
    // added below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failed lookup's id is still known after the break.
    int id;
    // Looks up each required view in turn; the first one missing ends the block.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view under primary_text becomes titleText; it is found as a plain TextView.
      id = R.id.primary_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The view under subtitle_text becomes emptyText and must be a MediumTextView.
      id = R.id.subtitle_text;
      MediumTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all five lookups succeed, and throws a
      // ClassCastException for a root of another type.
      return new RecyclerPageBinding((FrameLayout) rootView, coverImage, recyclerView, titleText,
          descriptionText, emptyText);
    }
    // For example, if recycler_view is absent, id is R.id.recycler_view and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
