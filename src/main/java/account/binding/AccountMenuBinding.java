package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;

import b1.c_2;
import b1.d_2;

/**
 * Holds the root and sixteen child views of the account_menu layout, each looked up once in bind.
 * Only bind calls the private constructor, and only after every lookup returned non-null, so no
 * field is ever null.
 */
public final class AccountMenuBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final FrameLayout frameContainer;

  @l0_2
  public final ImageView topImage;

  @l0_2
  public final ImageView middleImage;

  @l0_2
  public final ImageView bottomImage;

  @l0_2
  public final LinearLayout topRow;

  @l0_2
  public final LinearLayout middleRow;

  @l0_2
  public final FrameLayout overlayFrame;

  @l0_2
  public final LinearLayout leftRow;

  @l0_2
  public final LinearLayout rightRow;

  @l0_2
  public final StatusBarView statusBar;

  @l0_2
  public final MediumTextView titleText;

  @l0_2
  public final TextView subtitleText;

  @l0_2
  public final MediumTextView primaryText;

  @l0_2
  public final MediumTextView secondaryText;

  @l0_2
  public final TextView footerText;

  @l0_2
  public final TextView hintText;

  private AccountMenuBinding(@l0_2 FrameLayout rootView, @l0_2 FrameLayout frameContainer,
      @l0_2 ImageView topImage, @l0_2 ImageView middleImage,
      @l0_2 ImageView bottomImage, @l0_2 LinearLayout topRow,
      @l0_2 LinearLayout middleRow, @l0_2 FrameLayout overlayFrame,
      @l0_2 LinearLayout leftRow, @l0_2 LinearLayout rightRow,
      @l0_2 StatusBarView statusBar, @l0_2 MediumTextView titleText,
      @l0_2 TextView subtitleText, @l0_2 MediumTextView primaryText,
      @l0_2 MediumTextView secondaryText, @l0_2 TextView footerText,
      @l0_2 TextView hintText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.overlayFrame = overlayFrame;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerText = footerText;
    this.hintText = hintText;
  }

  /**
   * Returns the same root view that was passed to bind; it is never replaced.
   */
  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static AccountMenuBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static AccountMenuBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs,
    // instead of the parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.account_menu, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must return a view; one null result aborts the whole binding, so no partial
   * binding is ever returned. A view of another type under an expected id fails at its cast with
   * ClassCastException rather than with the missing-view error.
   */
  @l0_2
  public static AccountMenuBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) d_2.a(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = (ImageView) d_2.a(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.middle_image;
      ImageView middleImage = (ImageView) d_2.a(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = (ImageView) d_2.a(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = (LinearLayout) d_2.a(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.middle_row;
      LinearLayout middleRow = (LinearLayout) d_2.a(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) d_2.a(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.left_row;
      LinearLayout leftRow = (LinearLayout) d_2.a(rootView, id);
      if (leftRow == null) {
        break missingId;
      }

      id = R.id.right_row;
      LinearLayout rightRow = (LinearLayout) d_2.a(rootView, id);
      if (rightRow == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) d_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = (MediumTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MediumTextView primaryText = (MediumTextView) d_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MediumTextView secondaryText = (MediumTextView) d_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) d_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) d_2.a(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws.
      return new AccountMenuBinding((FrameLayout) rootView, frameContainer, topImage, middleImage,
          bottomImage, topRow, middleRow, overlayFrame, leftRow, rightRow, statusBar, titleText,
          subtitleText, primaryText, secondaryText, footerText, hintText);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
