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
 * Binds R.layout.font_text_row: a FrameLayout root with five required children.
 */
public final class FontTextRowBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  /**
   * titleText and labelText must be MediumTextView, while subtitleText and valueText must be
   * FontTextView. Another class under these IDs makes the casts in bind throw ClassCastException.
   */
  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final FontTextView subtitleText;

  @l0_2
  public final MediumTextView labelText;

  @l0_2
  public final FontTextView valueText;

  @l0_2
  public final View dividerView;

  private FontTextRowBinding(@l0_2 FrameLayout rootView, @l0_2 MediumTextView titleText,
      @l0_2 FontTextView subtitleText, @l0_2 MediumTextView labelText,
      @l0_2 FontTextView valueText, @l0_2 View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static FontTextRowBinding inflate(@l0_2 LayoutInflater inflater) {
    // Shorthand with no parent: the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static FontTextRowBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static FontTextRowBinding bind(@l0_2 View rootView) {
    int id;
    // Each step sets id before its lookup, so the message after the block names the view that was
    // missing.
    missingId: {
      id = R.id.titleText;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      FontTextView subtitleText = (FontTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.labelText;
      MediumTextView labelText = (MediumTextView) d_2.a(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      FontTextView valueText = (FontTextView) d_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Only dividerView is left uncast, so any View type passes.
      View dividerView = d_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new FontTextRowBinding((FrameLayout) rootView, titleText, subtitleText, labelText,
          valueText, dividerView);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
