package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;
import com.dorraria.comm.view.alpha.AlphaImageView;

/**
 * Holds the views of R.layout.alpha_text_row. Every field is set once in the constructor, and bind
 * either returns a fully filled instance or throws.
 */
public final class AlphaTextRowBinding implements c_2 {
  @l0_2
  private final RelativeLayout rootView;

  @l0_2
  public final AlphaImageView icon;

  @l0_2
  public final RelativeLayout container;

  @l0_2
  public final TextView firstText;

  @l0_2
  public final TextView secondText;

  private AlphaTextRowBinding(@l0_2 RelativeLayout rootView, @l0_2 AlphaImageView icon,
      @l0_2 RelativeLayout container, @l0_2 TextView firstText,
      @l0_2 TextView secondText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @l0_2
  public RelativeLayout a() {
    return rootView;
  }

  @l0_2
  public static AlphaTextRowBinding inflate(@l0_2 LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static AlphaTextRowBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent, which is what
    // bind expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.alpha_text_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static AlphaTextRowBinding bind(@l0_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the exception after the block names the first view that was
    // not found.
    missingId: {
      id = R.id.icon;
      AlphaImageView icon = (AlphaImageView) d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is the root itself. A root that is not a RelativeLayout throws
      // ClassCastException here, after icon is found but before firstText is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.firstText;
      TextView firstText = (TextView) d_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is looked up by R.id.valueText, so renaming that ID in the layout breaks this
      // lookup.
      id = R.id.valueText;
      TextView secondText = (TextView) d_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new AlphaTextRowBinding((RelativeLayout) rootView, icon, container, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
