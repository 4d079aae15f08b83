/*
 * Inflates or wraps the code-entry layout and exposes its text field, clear button, icon, status
 * bar and two text views as typed fields. inflate hands its root to bind. bind checks the six ids
 * in order and either returns a fully filled binding or throws a NullPointerException that names
 * the first id it could not find.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.alpha.AlphaImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeInputBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so the layout's top element must be that class or a
   * subclass of it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final AlphaImageView clearButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView actionText;

  private CodeInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText textInput,
      @NonNull AlphaImageView clearButton, @NonNull AppCompatImageView iconImage,
      @NonNull StatusBarView statusBar, @NonNull MediumTextView titleText,
      @NonNull MediumTextView actionText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.clearButton = clearButton;
    this.iconImage = iconImage;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView instead of by the inflater, so a true attachToParent with
   * a null parent throws at parent.addView.
   */
  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order. The id variable always holds the id being checked, so the
   * error message names the view that failed.
   */
  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.text_input;
      EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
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

      // titleText is filled from page_title_text, not from an id named after the field. Renaming
      // that id in the layout breaks this lookup.
      id = R.id.page_title_text;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      MediumTextView actionText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This return is reached only after all six lookups have succeeded, so every field of the
      // new binding is non-null.
      return new CodeInputBinding((LinearLayoutCompat) rootView, textInput, clearButton, iconImage,
          statusBar, titleText, actionText);
    }
    // Only a break reaches this line, and by then id holds the missing view's id, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
