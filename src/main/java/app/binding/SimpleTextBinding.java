package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.melvatra.main.AppResources;

/**
 * Holds the views of layout_simple_text. The root must be a LinearLayout with a TextView under
 * tv_title, or bind throws.
 */
public final class SimpleTextBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final TextView textView;

  private SimpleTextBinding(@l0_2 LinearLayout rootView, @l0_2 TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return rootView;
  }

  @l0_2
  public static SimpleTextBinding inflate(@l0_2 LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static SimpleTextBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutRes.layout_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static SimpleTextBinding bind(@l0_2 View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      TextView textView = (TextView) d_2.a(rootView, AppResources.IdRes.tv_title);
      if (textView == null) {
        id = AppResources.IdRes.tv_title;
        break missingId;
      }

      return new SimpleTextBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
