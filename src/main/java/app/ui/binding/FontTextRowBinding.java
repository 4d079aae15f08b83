/*
 * Binds the five required child views of font_text_row, a FrameLayout root, to typed fields.
 * inflate builds the layout and passes the root to bind. bind fetches each child by ID in
 * declaration order and casts it to its expected widget class. It stops at the first absent ID and
 * turns it into a NullPointerException whose message carries the resource name. Callers then read
 * the five views directly from the returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.R;
import com.dorraria.comm.view.FontTextView;
import com.dorraria.comm.view.MediumTextView;

public final class FontTextRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final MediumTextView labelText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final View dividerView;

  private FontTextRowBinding(@NonNull FrameLayout rootView, @NonNull MediumTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull MediumTextView labelText,
      @NonNull FontTextView valueText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // attaching happens in the next step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.font_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontTextRowBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so the message after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.titleText;
      // A view found under this ID but of a class other than MediumTextView throws
      // ClassCastException rather than the missing-view error.
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      FontTextView subtitleText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.labelText;
      MediumTextView labelText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      FontTextView valueText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView stays a plain View, so no cast applies and any view type is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new FontTextRowBinding((FrameLayout) rootView, titleText, subtitleText, labelText,
          valueText, dividerView);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
