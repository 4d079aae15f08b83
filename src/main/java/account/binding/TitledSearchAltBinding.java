/*
 * Binds the titled_search_alt layout: a LinearLayout root with a text input, a clear icon and a
 * CommTitleBarView. It looks them up under the ids edit_text, clear_icon and title_bar, the same
 * ids TitledSearchBinding uses for its own layout. Both inflate overloads end in bind. bind
 * resolves the three children in that order and returns the instance only when all exist,
 * otherwise throwing with the first missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.view.CommTitleBarView;

public final class TitledSearchAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final CommTitleBarView titleBar;

  /**
   * Private, so instances come only from bind after each reference has been checked for null.
   */
  private TitledSearchAltBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView clearIcon, @NonNull CommTitleBarView titleBar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledSearchAltBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledSearchAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent true adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.titled_search_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledSearchAltBinding bind(@NonNull View rootView) {
    // Outside the labeled block so its value, the failing id, survives a break.
    int id;
    // Looks up each required view in turn; the first one missing ends the block.
    missingId: {
      // The view under edit_text becomes searchInput.
      id = R.id.edit_text;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, but only after all
      // three lookups succeed.
      return new TitledSearchAltBinding((LinearLayout) rootView, searchInput, clearIcon, titleBar);
    }
    // For example, if clear_icon is absent, id is R.id.clear_icon and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
