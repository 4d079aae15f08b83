/*
 * Inflates or wraps the search bar layout and exposes its input field and its action text as typed
 * fields. inflate passes its root to bind. bind checks both ids in order and returns a binding
 * only if both views exist. Otherwise it throws a NullPointerException that names the missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.view.MediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MediumTextView actionText;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull MediumTextView actionText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is attached with
   * parent.addView after inflation.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // actionText is filled from search_action_text, not from the action_text id that the other
      // bindings use.
      id = R.id.search_action_text;
      MediumTextView actionText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different top element fails even
      // when both child views were found.
      return new SearchBarBinding((LinearLayout) rootView, searchInput, actionText);
    }
    // The search_input id is checked first, so if both views are missing, the message names
    // search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
