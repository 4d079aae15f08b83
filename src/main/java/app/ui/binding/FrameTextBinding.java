package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

/**
 * View holder for frame_text; bind returns only when every field is non-null.
 */
public final class FrameTextBinding implements b1.c_2 {
  @l0_2
  private final FrameLayout root;

  @l0_2
  public final TextView title;

  private FrameTextBinding(@l0_2 FrameLayout root, @l0_2 TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return root;
  }

  @l0_2
  public static FrameTextBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static FrameTextBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout parameters and attaching happens next, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static FrameTextBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      id = com.dorraria.comm.R2.Id.title;
      TextView title = (TextView) b1.d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, title);
    }
    // Reached only after a null lookup; id still holds that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
