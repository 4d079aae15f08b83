package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;
import com.dorraria.comm.view.FontTextView;
import com.dorraria.comm.view.MediumTextView;

/**
 * Binds R.layout.medium_text_row: a FrameLayout root with four required children.
 */
public final class MediumTextRowBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final MediumTextView subtitleText;

  @l0_2
  public final FontTextView valueText;

  @l0_2
  public final View dividerView;

  private MediumTextRowBinding(@l0_2 FrameLayout rootView, @l0_2 MediumTextView titleText,
      @l0_2 MediumTextView subtitleText, @l0_2 FontTextView valueText,
      @l0_2 View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static MediumTextRowBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static MediumTextRowBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medium_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static MediumTextRowBinding bind(@l0_2 View rootView) {
    int id;
    // The block breaks at the first null, so only one missing view is reported even when several
    // are absent.
    missingId: {
      id = R.id.titleText;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is looked up by R.id.labelText, not R.id.subtitleText. A layout that declares
      // only subtitleText fails here.
      id = R.id.labelText;
      MediumTextView subtitleText = (MediumTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // valueText must be a FontTextView, while the two views before it must be MediumTextView. A
      // different class under any of these IDs throws ClassCastException.
      id = R.id.valueText;
      FontTextView valueText = (FontTextView) d_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = d_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new MediumTextRowBinding((FrameLayout) rootView, titleText, subtitleText, valueText,
          dividerView);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
