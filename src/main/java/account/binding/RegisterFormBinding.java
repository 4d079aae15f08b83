/*
 * Inflates or wraps the registration form layout and exposes thirteen of its child views as typed
 * fields. The views include two text inputs, a clear button, three images, a row, a frame, a
 * status bar and four text views. The inflate overloads end in bind, and bind is the only caller
 * of the private constructor. bind checks the ids one after another and throws a
 * NullPointerException naming the first absent one. Several fields are filled from ids whose names
 * differ from the field names, so it is the lookups in bind that define which view each field
 * holds.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.PhoneEditText;
import com.dorraria.comm.view.alpha.AlphaImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterFormBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout or
   * a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final PhoneEditText phoneInput;

  @NonNull
  public final AlphaImageView clearButton;

  /**
   * This field is filled from the top_image id, not from an id named avatar_image.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout contentRow;

  /**
   * This field is filled from the input_frame id.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * titleText comes from form_title_text, while primaryText comes from page_title_text. Keep this
   * in mind when you change either id in the layout.
   */
  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MediumTextView primaryText;

  @NonNull
  public final MediumTextView actionText;

  private RegisterFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText nameInput, @NonNull PhoneEditText phoneInput,
      @NonNull AlphaImageView clearButton, @NonNull ImageView avatarImage,
      @NonNull AppCompatImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull LinearLayout contentRow, @NonNull FrameLayout overlayFrame,
      @NonNull StatusBarView statusBar, @NonNull MediumTextView titleText,
      @NonNull TextView subtitleText, @NonNull MediumTextView primaryText,
      @NonNull MediumTextView actionText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.clearButton = clearButton;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.contentRow = contentRow;
    this.overlayFrame = overlayFrame;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryText = primaryText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. It is attached only through parent.addView when
   * attachToParent is true, so in that case parent must be non-null.
   */
  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The thirteen lookups run in field order. A found view whose class does not match its field
   * type throws a ClassCastException instead of being skipped.
   */
  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.name_input;
      AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      PhoneEditText phoneInput = (PhoneEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AlphaImageView clearButton = (AlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // This lookup is what ties avatarImage to the top_image id. On failure the message names
      // top_image, not the field.
      id = R.id.top_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // A layout without input_frame fails here with a message that names input_frame, even though
      // the field is called overlayFrame.
      id = R.id.input_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This page_title_text lookup fills primaryText. The titleText field was already filled from
      // form_title_text.
      id = R.id.page_title_text;
      MediumTextView primaryText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This return is reached only after all thirteen views were found, so every field of the new
      // binding is non-null.
      return new RegisterFormBinding((RelativeLayout) rootView, nameInput, phoneInput, clearButton,
          avatarImage, iconImage, badgeImage, contentRow, overlayFrame, statusBar, titleText,
          subtitleText, primaryText, actionText);
    }
    // This line is reached only through a break. id then holds the first id that was not found,
    // and getResourceName turns it into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
