/*
 * Binds linear_text_layout, a FrameLayout root holding a LinearLayout and two MediumTextView
 * children. inflate creates the layout, and bind looks up each child by ID. It stops at the first
 * one absent and throws a NullPointerException that names it. The binding exposes the root through
 * getRoot and the children through public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.R;
import com.dorraria.comm.view.MediumTextView;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView subtitleText;

  private LinearTextBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MediumTextView titleText, @NonNull MediumTextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. When attachToParent is true the view is
    // added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.linear_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is bound from the ID innerLayout.
      id = R.id.innerLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field names and IDs are offset here: titleText holds the view with ID subtitleText, and
      // subtitleText, further down, holds the one with ID valueText.
      id = R.id.subtitleText;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MediumTextView subtitleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LinearTextBinding((FrameLayout) rootView, contentLayout, titleText, subtitleText);
    }
    // id still holds the ID of the failed lookup, for example valueText when only the last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
