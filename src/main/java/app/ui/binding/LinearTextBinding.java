package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;
import com.dorraria.comm.view.MediumTextView;

/**
 * Binds R.layout.linear_text_layout: a FrameLayout root, an inner LinearLayout and two
 * MediumTextView children.
 */
public final class LinearTextBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final LinearLayout contentLayout;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final MediumTextView subtitleText;

  private LinearTextBinding(@l0_2 FrameLayout rootView, @l0_2 LinearLayout contentLayout,
      @l0_2 MediumTextView titleText, @l0_2 MediumTextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static LinearTextBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static LinearTextBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static LinearTextBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      // contentLayout is found by R.id.innerLayout.
      id = R.id.innerLayout;
      LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field names are shifted against the IDs: titleText comes from R.id.subtitleText and
      // subtitleText from R.id.valueText. Renaming an ID changes which field it fills.
      id = R.id.subtitleText;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MediumTextView subtitleText = (MediumTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LinearTextBinding((FrameLayout) rootView, contentLayout, titleText, subtitleText);
    }
    // Reached only through a break, with id holding the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
