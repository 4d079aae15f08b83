package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import b.l0_2;
import b.n0_2;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.alpha.AlphaImageView;

import b1.c_2;
import b1.d_2;

/**
 * Binds the code_input layout. Every field is found in bind and is never null, because the private
 * constructor is reached only after all checks pass.
 */
public final class CodeInputBinding implements c_2 {
  @l0_2
  private final LinearLayoutCompat rootView;

  @l0_2
  public final EditText textInput;

  @l0_2
  public final AlphaImageView clearButton;

  @l0_2
  public final AppCompatImageView iconImage;

  @l0_2
  public final StatusBarView statusBar;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final MediumTextView actionText;

  private CodeInputBinding(@l0_2 LinearLayoutCompat rootView, @l0_2 EditText textInput,
      @l0_2 AlphaImageView clearButton, @l0_2 AppCompatImageView iconImage,
      @l0_2 StatusBarView statusBar, @l0_2 MediumTextView titleText,
      @l0_2 MediumTextView actionText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.clearButton = clearButton;
    this.iconImage = iconImage;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @l0_2
  public LinearLayoutCompat a() {
    return rootView;
  }

  @l0_2
  public static CodeInputBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static CodeInputBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.code_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A wrong view type under one of these ids throws ClassCastException at the cast, not the
   * missing-view error.
   */
  @l0_2
  public static CodeInputBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.text_input;
      EditText textInput = (EditText) d_2.a(rootView, id);
      if (textInput == null) {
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

      // titleText is read from page_title_text, an id the phone_login and register_form bindings
      // also look up.
      id = R.id.page_title_text;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayoutCompat, or this cast throws.
      return new CodeInputBinding((LinearLayoutCompat) rootView, textInput, clearButton, iconImage,
          statusBar, titleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
