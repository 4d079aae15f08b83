package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import b.l0_2;
import b.n0_2;

/**
 * View holder for progress_linear; content and the root are the same LinearLayout instance.
 */
public final class ProgressLinearBinding implements b1.c_2 {
  @l0_2
  private final LinearLayout root;

  @l0_2
  public final LinearLayout content;

  @l0_2
  public final ProgressBar progress;

  @l0_2
  public final View footer;

  private ProgressLinearBinding(@l0_2 LinearLayout root, @l0_2 LinearLayout content,
      @l0_2 ProgressBar progress, @l0_2 View footer) {
    this.root = root;
    this.content = content;
    this.progress = progress;
    this.footer = footer;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return root;
  }

  @l0_2
  public static ProgressLinearBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ProgressLinearBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.progress_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ProgressLinearBinding bind(@l0_2 View rootView) {
    int id;
    // The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
    // before any child lookup.
    missingId: {
      // The root layout doubles as the content container.
      LinearLayout content = (LinearLayout) rootView;

      id = com.dorraria.comm.R2.Id.linear_progress;
      ProgressBar progress = (ProgressBar) b1.d_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.footer;
      View footer = b1.d_2.a(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // content fills both the root and content arguments, so a() and content return one object.
      return new ProgressLinearBinding(content, content, progress, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
