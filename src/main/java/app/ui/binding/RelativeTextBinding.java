/*
 * Binds relative_text_layout, a FrameLayout root with a RelativeLayout and a TextView beneath it.
 * inflate creates the layout, and bind looks up both children by ID in order. It returns a binding
 * or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.R;

public final class RelativeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  private RelativeTextBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the view is attached
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.relative_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that it names the absent view after a break.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // titleText is bound from the ID tipText.
      id = R.id.tipText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RelativeTextBinding((FrameLayout) rootView, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
