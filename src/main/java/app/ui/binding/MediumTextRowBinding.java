/*
 * Binds medium_text_row, whose FrameLayout root holds two MediumTextView labels, a FontTextView
 * value and a divider. inflate creates the layout and passes its root to bind. bind looks up these
 * four children by ID in order and either returns a binding holding them all or throws a
 * NullPointerException naming the first ID not found. All fields are final, so a binding keeps
 * referring to the views found under the one root it was bound to.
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

public final class MediumTextRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView subtitleText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final View dividerView;

  private MediumTextRowBinding(@NonNull FrameLayout rootView, @NonNull MediumTextView titleText,
      @NonNull MediumTextView subtitleText, @NonNull FontTextView valueText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching is done below by addView, which needs a
    // non-null parent once attachToParent is true.
    View root = inflater.inflate(R.layout.medium_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumTextRowBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which ID to name.
    int id;
    missingId: {
      id = R.id.titleText;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is bound from the ID labelText.
      id = R.id.labelText;
      MediumTextView subtitleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      FontTextView valueText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Accepted as any View; only its presence is checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MediumTextRowBinding((FrameLayout) rootView, titleText, subtitleText, valueText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
