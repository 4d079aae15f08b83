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

import b.l0_2;
import b.n0_2;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.PhoneEditText;
import com.dorraria.comm.view.alpha.AlphaImageView;

import b1.c_2;
import b1.d_2;

/**
 * Binds the register_form layout: a RelativeLayout root and thirteen required views. Several
 * fields take ids with different names, so the id, not the field name, decides which view each
 * field holds.
 */
public final class RegisterFormBinding implements c_2 {
  @l0_2
  private final RelativeLayout rootView;

  @l0_2
  public final AppCompatEditText nameInput;

  @l0_2
  public final PhoneEditText phoneInput;

  @l0_2
  public final AlphaImageView clearButton;

  @l0_2
  public final ImageView avatarImage;

  @l0_2
  public final AppCompatImageView iconImage;

  @l0_2
  public final ImageView badgeImage;

  @l0_2
  public final LinearLayout contentRow;

  @l0_2
  public final FrameLayout overlayFrame;

  @l0_2
  public final StatusBarView statusBar;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final TextView subtitleText;

  @l0_2
  public final MediumTextView primaryText;

  @l0_2
  public final MediumTextView actionText;

  private RegisterFormBinding(@l0_2 RelativeLayout rootView,
      @l0_2 AppCompatEditText nameInput, @l0_2 PhoneEditText phoneInput,
      @l0_2 AlphaImageView clearButton, @l0_2 ImageView avatarImage,
      @l0_2 AppCompatImageView iconImage, @l0_2 ImageView badgeImage,
      @l0_2 LinearLayout contentRow, @l0_2 FrameLayout overlayFrame,
      @l0_2 StatusBarView statusBar, @l0_2 MediumTextView titleText,
      @l0_2 TextView subtitleText, @l0_2 MediumTextView primaryText,
      @l0_2 MediumTextView actionText) {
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
  @l0_2
  public RelativeLayout a() {
    return rootView;
  }

  @l0_2
  public static RegisterFormBinding inflate(@l0_2 LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static RegisterFormBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; attaching happens below, only on request.
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup ends binding. A view of the wrong type throws ClassCastException at its
   * cast instead.
   */
  @l0_2
  public static RegisterFormBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.name_input;
      AppCompatEditText nameInput = (AppCompatEditText) d_2.a(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      PhoneEditText phoneInput = (PhoneEditText) d_2.a(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AlphaImageView clearButton = (AlphaImageView) d_2.a(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // avatarImage is read from top_image.
      id = R.id.top_image;
      ImageView avatarImage = (ImageView) d_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) d_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) d_2.a(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = (LinearLayout) d_2.a(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // overlayFrame is read from input_frame.
      id = R.id.input_frame;
      FrameLayout overlayFrame = (FrameLayout) d_2.a(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) d_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // titleText and subtitleText come from form_title_text and form_subtitle_text, while
      // primaryText takes page_title_text. Swapping these ids swaps which text each field
      // controls.
      id = R.id.form_title_text;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle_text;
      TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.page_title_text;
      MediumTextView primaryText = (MediumTextView) d_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new RegisterFormBinding((RelativeLayout) rootView, nameInput, phoneInput, clearButton,
          avatarImage, iconImage, badgeImage, contentRow, overlayFrame, statusBar, titleText,
          subtitleText, primaryText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
