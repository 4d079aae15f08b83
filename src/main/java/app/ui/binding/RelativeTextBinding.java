package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;

/**
 * Binds R.layout.relative_text_layout: a FrameLayout root holding a RelativeLayout and a text
 * view.
 */
public final class RelativeTextBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final RelativeLayout container;

  @l0_2
  public final TextView titleText;

  private RelativeTextBinding(@l0_2 FrameLayout rootView, @l0_2 RelativeLayout container,
      @l0_2 TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static RelativeTextBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static RelativeTextBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_text_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static RelativeTextBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      // titleText is looked up by R.id.tipText. The field name and the ID differ, so a rename on
      // either side must keep the other in step.
      id = R.id.tipText;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a FrameLayout throws ClassCastException only
      // after both children are found.
      return new RelativeTextBinding((FrameLayout) rootView, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
