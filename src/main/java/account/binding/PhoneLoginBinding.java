package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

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
 * Binds the phone_login layout: a LinearLayoutCompat root and eight required views. All are
 * non-null once bind returns.
 */
public final class PhoneLoginBinding implements c_2 {
  @l0_2
  private final LinearLayoutCompat rootView;

  @l0_2
  public final PhoneEditText phoneInput;

  @l0_2
  public final AppCompatEditText codeInput;

  @l0_2
  public final AlphaImageView clearButton;

  @l0_2
  public final AppCompatImageView iconImage;

  @l0_2
  public final StatusBarView statusBar;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final MediumTextView subtitleText;

  @l0_2
  public final MediumTextView actionText;

  private PhoneLoginBinding(@l0_2 LinearLayoutCompat rootView,
      @l0_2 PhoneEditText phoneInput, @l0_2 AppCompatEditText codeInput,
      @l0_2 AlphaImageView clearButton, @l0_2 AppCompatImageView iconImage,
      @l0_2 StatusBarView statusBar, @l0_2 MediumTextView titleText,
      @l0_2 MediumTextView subtitleText, @l0_2 MediumTextView actionText) {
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
  @l0_2
  public LinearLayoutCompat a() {
    return rootView;
  }

  @l0_2
  public static PhoneLoginBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static PhoneLoginBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attaching happens below, and
    // only on request.
    View root = inflater.inflate(R.layout.phone_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. A view of the wrong type under an expected id throws
   * ClassCastException from its cast, not the missing-view error.
   */
  @l0_2
  public static PhoneLoginBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.phone_input;
      PhoneEditText phoneInput = (PhoneEditText) d_2.a(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = (AppCompatEditText) d_2.a(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AlphaImageView clearButton = (AlphaImageView) d_2.a(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) d_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) d_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // titleText is read from page_title_text, not from an id of its own name. Renaming that id
      // in the layout means changing this line.
      id = R.id.page_title_text;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText comes from caption_text; the field and id names differ.
      id = R.id.caption_text;
      MediumTextView subtitleText = (MediumTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new PhoneLoginBinding((LinearLayoutCompat) rootView, phoneInput, codeInput, clearButton,
          iconImage, statusBar, titleText, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
