/*
 * Inflates or wraps the phone login layout and exposes eight child views as typed fields: a phone
 * field, a code field, a clear button, an icon, a status bar and three text views. inflate always
 * ends in bind. bind looks up the ids in a fixed order and calls the private constructor only when
 * all of them are present. Any gap becomes a NullPointerException that names the missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.PhoneEditText;
import com.dorraria.comm.view.alpha.AlphaImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneLoginBinding implements ViewBinding {
  /**
   * The root must be a LinearLayoutCompat, because bind casts it to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is typed as PhoneEditText, while codeInput is a plain AppCompatEditText. A layout
   * that swaps the classes of these two fields makes bind throw a ClassCastException.
   */
  @NonNull
  public final PhoneEditText phoneInput;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AlphaImageView clearButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView subtitleText;

  @NonNull
  public final MediumTextView actionText;

  private PhoneLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PhoneEditText phoneInput, @NonNull AppCompatEditText codeInput,
      @NonNull AlphaImageView clearButton, @NonNull AppCompatImageView iconImage,
      @NonNull StatusBarView statusBar, @NonNull MediumTextView titleText,
      @NonNull MediumTextView subtitleText, @NonNull MediumTextView actionText) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.clearButton = clearButton;
    this.iconImage = iconImage;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because the attaching is done by
   * calling parent.addView.
   */
  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id ends the search. For example, if phone_input and code_input exist but
   * clear_button does not, the message names clear_button, and no later id is checked.
   */
  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.phone_input;
      PhoneEditText phoneInput = (PhoneEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AlphaImageView clearButton = (AlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The field names do not match these ids. titleText comes from page_title_text, and in the
      // next lookup subtitleText comes from caption_text.
      id = R.id.page_title_text;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      MediumTextView subtitleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This return is reached only when all eight views were found, so no field of the new
      // binding is null.
      return new PhoneLoginBinding((LinearLayoutCompat) rootView, phoneInput, codeInput, clearButton,
          iconImage, statusBar, titleText, subtitleText, actionText);
    }
    // Only a break leads here, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
