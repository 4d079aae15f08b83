package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import b.l0_2;
import b.n0_2;

import com.melvatra.account.R;
import com.dorraria.comm.view.MediumTextView;

import b1.c_2;
import b1.d_2;

/**
 * Binds the search_bar layout: a LinearLayout root, an input and an action text, both required.
 */
public final class SearchBarBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final EditText searchInput;

  @l0_2
  public final MediumTextView actionText;

  private SearchBarBinding(@l0_2 LinearLayout rootView, @l0_2 EditText searchInput,
      @l0_2 MediumTextView actionText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.actionText = actionText;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return rootView;
  }

  @l0_2
  public static SearchBarBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static SearchBarBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Attaching to a null parent below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static SearchBarBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = (EditText) d_2.a(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // actionText is read from search_action_text, not from the action_text id the other account
      // bindings use.
      id = R.id.search_action_text;
      MediumTextView actionText = (MediumTextView) d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new SearchBarBinding((LinearLayout) rootView, searchInput, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
