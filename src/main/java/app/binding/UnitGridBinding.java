/*
 * Binds the unit grid layout: a FrameLayout root holding two rows, a container, a content frame,
 * an image, three text views, four score views, four unit views, a start view and three dividers.
 * inflate builds it from layout_unit_grid and passes the root to bind. bind looks up twenty
 * children by id in a fixed order, stops at the first one absent, and throws with that id's
 * resource name. The root is exposed twice, through getRoot and through overlayFrame, which hold
 * the same object. All fields are final and set once in the private constructor, so a binding
 * never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.main.AppResources;
import com.melvatra.main.view.StartViewV3;
import com.melvatra.main.view.UnitScoreView;
import com.melvatra.main.view.UnitViewV3;
import com.dorraria.comm.view.FontTextView;
import com.dorraria.comm.view.MediumTextView;

public final class UnitGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The three dividers are kept as plain View with no cast in bind, so any view type under their
   * ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  /**
   * Holds the same instance getRoot returns, not a child view, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Score view N always comes from id score_view_N, and unit view N from unit_view_N.
   */
  @NonNull
  public final UnitScoreView scoreView1;

  @NonNull
  public final UnitScoreView scoreView2;

  @NonNull
  public final UnitScoreView scoreView3;

  @NonNull
  public final UnitScoreView scoreView4;

  @NonNull
  public final StartViewV3 startView;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final LinearLayout topRow;

  /**
   * Looked up under tv_unit_title, not the tv_title id used by the other bindings.
   */
  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final UnitViewV3 unitView1;

  @NonNull
  public final UnitViewV3 unitView2;

  @NonNull
  public final UnitViewV3 unitView3;

  @NonNull
  public final UnitViewV3 unitView4;

  /**
   * Argument order differs from lookup order in bind. Many parameters share a type: four
   * UnitScoreView, four UnitViewV3, three View, three LinearLayout and three FrameLayout counting
   * the root. A misplaced argument of the same type compiles and binds the wrong view.
   */
  private UnitGridBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomRow,
      @NonNull LinearLayout container, @NonNull FrameLayout contentFrame, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView imageView,
      @NonNull TextView label, @NonNull FrameLayout overlayFrame,
      @NonNull UnitScoreView scoreView1, @NonNull UnitScoreView scoreView2,
      @NonNull UnitScoreView scoreView3, @NonNull UnitScoreView scoreView4,
      @NonNull StartViewV3 startView, @NonNull FontTextView subtitleText,
      @NonNull LinearLayout topRow, @NonNull MediumTextView titleText,
      @NonNull UnitViewV3 unitView1, @NonNull UnitViewV3 unitView2,
      @NonNull UnitViewV3 unitView3, @NonNull UnitViewV3 unitView4) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.container = container;
    this.contentFrame = contentFrame;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageView = imageView;
    this.label = label;
    this.overlayFrame = overlayFrame;
    this.scoreView1 = scoreView1;
    this.scoreView2 = scoreView2;
    this.scoreView3 = scoreView3;
    this.scoreView4 = scoreView4;
    this.startView = startView;
    this.subtitleText = subtitleText;
    this.topRow = topRow;
    this.titleText = titleText;
    this.unitView1 = unitView1;
    this.unitView2 = unitView2;
    this.unitView3 = unitView3;
    this.unitView4 = unitView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand next, so the inflated
    // root, not the parent, reaches bind. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(AppResources.LayoutRes.layout_unit_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitGridBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // Example: if fl_content and divider_2 are both missing, the image and container lookups pass,
    // the content frame check breaks out, and the message names fl_content.
    missingId: {
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.iv_image);
      if (imageView == null) {
        id = AppResources.IdRes.iv_image;
        break missingId;
      }

      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.IdRes.ll_container);
      if (container == null) {
        id = AppResources.IdRes.ll_container;
        break missingId;
      }

      // The root view itself is also exposed as this frame.
      FrameLayout overlayFrame = (FrameLayout) rootView;

      // The root was already cast to FrameLayout just above. A root of another type therefore
      // fails with ClassCastException before fl_content is searched, not with the missing-view
      // error.
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, AppResources.IdRes.fl_content);
      if (contentFrame == null) {
        id = AppResources.IdRes.fl_content;
        break missingId;
      }

      LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.IdRes.ll_top_row);
      if (topRow == null) {
        id = AppResources.IdRes.ll_top_row;
        break missingId;
      }

      LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.IdRes.ll_bottom_row);
      if (bottomRow == null) {
        id = AppResources.IdRes.ll_bottom_row;
        break missingId;
      }

      // Each typed lookup casts before the null check, so a view of the wrong type under a listed
      // id throws ClassCastException instead of being reported missing.
      UnitScoreView scoreView1 = (UnitScoreView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.score_view_1);
      if (scoreView1 == null) {
        id = AppResources.IdRes.score_view_1;
        break missingId;
      }

      UnitScoreView scoreView2 = (UnitScoreView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.score_view_2);
      if (scoreView2 == null) {
        id = AppResources.IdRes.score_view_2;
        break missingId;
      }

      UnitScoreView scoreView3 = (UnitScoreView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.score_view_3);
      if (scoreView3 == null) {
        id = AppResources.IdRes.score_view_3;
        break missingId;
      }

      UnitScoreView scoreView4 = (UnitScoreView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.score_view_4);
      if (scoreView4 == null) {
        id = AppResources.IdRes.score_view_4;
        break missingId;
      }

      StartViewV3 startView = (StartViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.start_view);
      if (startView == null) {
        id = AppResources.IdRes.start_view;
        break missingId;
      }

      TextView label = (TextView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.tv_label);
      if (label == null) {
        id = AppResources.IdRes.tv_label;
        break missingId;
      }

      FontTextView subtitleText = (FontTextView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.tv_subtitle);
      if (subtitleText == null) {
        id = AppResources.IdRes.tv_subtitle;
        break missingId;
      }

      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.tv_unit_title);
      if (titleText == null) {
        id = AppResources.IdRes.tv_unit_title;
        break missingId;
      }

      UnitViewV3 unitView1 = (UnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.unit_view_1);
      if (unitView1 == null) {
        id = AppResources.IdRes.unit_view_1;
        break missingId;
      }

      UnitViewV3 unitView2 = (UnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.unit_view_2);
      if (unitView2 == null) {
        id = AppResources.IdRes.unit_view_2;
        break missingId;
      }

      UnitViewV3 unitView3 = (UnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.unit_view_3);
      if (unitView3 == null) {
        id = AppResources.IdRes.unit_view_3;
        break missingId;
      }

      UnitViewV3 unitView4 = (UnitViewV3) ViewBindings.findChildViewById(rootView, AppResources.IdRes.unit_view_4);
      if (unitView4 == null) {
        id = AppResources.IdRes.unit_view_4;
        break missingId;
      }

      // The dividers are the last three lookups, so a missing divider is reported only when every
      // earlier id was found.
      View divider1 = ViewBindings.findChildViewById(rootView, AppResources.IdRes.divider_1);
      if (divider1 == null) {
        id = AppResources.IdRes.divider_1;
        break missingId;
      }

      View divider2 = ViewBindings.findChildViewById(rootView, AppResources.IdRes.divider_2);
      if (divider2 == null) {
        id = AppResources.IdRes.divider_2;
        break missingId;
      }

      View divider3 = ViewBindings.findChildViewById(rootView, AppResources.IdRes.divider_3);
      if (divider3 == null) {
        id = AppResources.IdRes.divider_3;
        break missingId;
      }

      // rootView fills both the root slot and, as overlayFrame, a second slot, so the two fields
      // always refer to the same object.
      return new UnitGridBinding((FrameLayout) rootView, bottomRow, container, contentFrame,
          divider1, divider2, divider3, imageView, label, overlayFrame, scoreView1, scoreView2,
          scoreView3, scoreView4, startView, subtitleText, topRow, titleText, unitView1, unitView2,
          unitView3, unitView4);
    }
    // getResourceName turns the stored id into a package:type/entry name, so the exception
    // identifies the absent child by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
