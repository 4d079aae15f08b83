/*
 * Inflates or wraps the account menu layout and exposes sixteen of its child views as typed final
 * fields, so callers skip repeated id lookups. Both inflate methods end in bind, and only bind
 * calls the private constructor. bind looks up each view in a fixed order and builds the binding
 * only if all of them exist. Otherwise it throws at the first missing one. After that the binding
 * holds no other state, and its fields never change.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.statusBar.StatusBarView;
import com.dorraria.comm.view.MediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountMenuBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts it to FrameLayout, so a layout whose top
   * element is another type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout middleRow;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout leftRow;

  @NonNull
  public final LinearLayout rightRow;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MediumTextView primaryText;

  @NonNull
  public final MediumTextView secondaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  /**
   * This constructor is private, so only bind creates instances, and bind calls it only after
   * every lookup has returned a view. Because of that, none of these fields is ever null.
   */
  private AccountMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView topImage, @NonNull ImageView middleImage,
      @NonNull ImageView bottomImage, @NonNull LinearLayout topRow,
      @NonNull LinearLayout middleRow, @NonNull FrameLayout overlayFrame,
      @NonNull LinearLayout leftRow, @NonNull LinearLayout rightRow,
      @NonNull StatusBarView statusBar, @NonNull MediumTextView titleText,
      @NonNull TextView subtitleText, @NonNull MediumTextView primaryText,
      @NonNull MediumTextView secondaryText, @NonNull TextView footerText,
      @NonNull TextView hintText) {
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
   * getRoot returns the same view object that bind received, not a new or inflated one.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static AccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. If attachToParent is false, parent may be null.
   */
  @NonNull
  public static AccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while passing false for attachment lets the inflater build layout params that
    // suit that parent from the root's XML attributes. The attaching itself is left to the next
    // step.
    View root = inflater.inflate(R.layout.account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that contains these ids, not only one made by inflate. Each found
   * view is cast to its field's type, so a view with the right id but another class throws a
   * ClassCastException.
   */
  @NonNull
  public static AccountMenuBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // For example, if frame_container is found but top_image is not, id still holds R.id.top_image
    // when the break skips the return, so the message names top_image.
    missingId: {
      id = R.id.frame_container;
      // findChildViewById searches below rootView, so the root's own id is never matched here.
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.middle_image;
      ImageView middleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.middle_row;
      LinearLayout middleRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.left_row;
      LinearLayout leftRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftRow == null) {
        break missingId;
      }

      id = R.id.right_row;
      LinearLayout rightRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightRow == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MediumTextView primaryText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MediumTextView secondaryText = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This return is reached only when all sixteen lookups have returned a view.
      return new AccountMenuBinding((FrameLayout) rootView, frameContainer, topImage, middleImage,
          bottomImage, topRow, middleRow, overlayFrame, leftRow, rightRow, statusBar, titleText,
          subtitleText, primaryText, secondaryText, footerText, hintText);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, not as
    // a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
