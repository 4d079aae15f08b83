/*
 * Binds the phone_form layout: a RelativeLayout root holding eleven named child views, among them
 * three text inputs, three images, a frame, a status bar and three text views. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each child by id, in the
 * order the constructor takes them. It returns the instance only when all eleven are found, and
 * otherwise throws a NullPointerException carrying the resource name of the first id it could not
 * find. The fields are final and set once in the private constructor, so the references cannot
 * change after binding.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.PhoneEditText;
import com.dorraria.comm.view.alpha.AlphaImageView;

public final class PhoneFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final PhoneEditText phoneInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final AlphaImageView actionIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView subtitleText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private PhoneFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText firstInput,
      @NonNull PhoneEditText phoneInput, @NonNull EditText secondInput,
      @NonNull AlphaImageView actionIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull ImageView logoImage, @NonNull FrameLayout container,
      @NonNull StatusBarView statusBar, @NonNull TextView hintText,
      @NonNull MediumTextView titleText, @NonNull MediumTextView subtitleText) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.phoneInput = phoneInput;
    this.secondInput = secondInput;
    this.actionIcon = actionIcon;
    this.clearIcon = clearIcon;
    this.logoImage = logoImage;
    this.container = container;
    this.statusBar = statusBar;
    this.hintText = hintText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent; attaching is
    // then done by hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of a failed lookup survives the break and can
    // be named in the error below.
    int id;
    // Looks up each required view in turn; the first one missing ends the block.
    missingId: {
      // Only the first failure in this order is reported: if both phone_input and title_text are
      // missing, the message names phone_input alone, and title_text shows up only after that is
      // fixed.
      id = R.id.first_input;
      AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      PhoneEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.action_icon;
      AlphaImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The id name is container while the field type is FrameLayout; a view with this id but of
      // another type would fail at this assignment rather than return null.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MediumTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast to RelativeLayout throws a
      // ClassCastException if the root is of another type.
      return new PhoneFormBinding((RelativeLayout) rootView, firstInput, phoneInput, secondInput,
          actionIcon, clearIcon, logoImage, container, statusBar, hintText, titleText,
          subtitleText);
    }
    // Reached only through a break, with id equal to the lookup that returned null;
    // getResourceName turns it into the full name given in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
