/*
 * Holds typed references to the views of the input_form layout, so callers reach them without
 * repeated lookups. Both inflate overloads inflate that layout and end in bind; a root inflated
 * elsewhere can go straight to bind. bind resolves five child views by id in a fixed order. It
 * builds the immutable instance only when every view is found, and otherwise throws naming the
 * first missing id. getTvAction and getIvQR return two of the same public fields under other
 * names.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;

public final class InputFormBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MediumTextView primaryText;

  @NonNull
  public final MediumTextView secondaryText;

  /**
   * Private, so an instance comes only from bind, after each reference has been checked for null.
   */
  private InputFormBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull StatusBarView statusBar,
      @NonNull MediumTextView primaryText, @NonNull MediumTextView secondaryText) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.statusBar = statusBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /** The generate/reset button of the QR screen: primaryText. */
  @NonNull
  public MediumTextView getTvAction() {
    return primaryText;
  }

  /** The generated QR code: imageView. */
  @NonNull
  public ImageView getIvQR() {
    return imageView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no parent from which to build
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built for it;
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error below can name it.
    int id;
    // Looks up each required view in turn; the first one missing ends the block.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MediumTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MediumTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Every lookup runs before this cast, so a missing child is reported first; a root that is
      // not a LinearLayoutCompat fails here with a ClassCastException.
      return new InputFormBinding((LinearLayoutCompat) rootView, editText, imageView, statusBar,
          primaryText, secondaryText);
    }
    // Reached only through a break; for example, if image_view is absent, id still equals
    // R.id.image_view and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
