/*
 * Binds the loading_state layout: a FrameLayout root with spinner, empty, error and content views,
 * four panels, a progress bar and two text views. Inflation paths funnel into bind, which resolves
 * all eleven children in a fixed order. It aborts at the first missing one with a
 * NullPointerException naming it. The private constructor runs only when every lookup succeeds, so
 * each public field is non-null on any binding returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadingStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The four state views are held as plain View, so the layout may use any view class for them
   * without a cast failure here.
   */
  @NonNull
  public final View spinnerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View contentView;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  /**
   * Filled from the loading_progress id, not an id named progress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private LoadingStateBinding(@NonNull FrameLayout root, @NonNull View spinnerView,
      @NonNull View emptyView, @NonNull View errorView, @NonNull View contentView,
      @NonNull FrameLayout topPanel, @NonNull LinearLayout bottomPanel,
      @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel, @NonNull ProgressBar progress,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.spinnerView = spinnerView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.contentView = contentView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated FrameLayout. The parent still
    // supplies layout params during inflation, and bind receives the layout root.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.loading_state, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each overwrites id first. For example, if
    // spinner_view, empty_view and error_view resolve but content_view does not, control leaves
    // the block with id set to content_view, and the remaining seven lookups never run.
    missingId: {
      id = com.dorraria.comm.R2.Id.spinner_view;
      View spinnerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.empty_view;
      View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.error_view;
      View errorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.content_view;
      View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.top_panel;
      // The casts on this and later lookups throw ClassCastException if the found view has another
      // type, rather than taking the missing-id path.
      FrameLayout topPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.bottom_panel;
      LinearLayout bottomPanel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.left_panel;
      FrameLayout leftPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.right_panel;
      FrameLayout rightPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.loading_progress;
      ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LoadingStateBinding((FrameLayout) rootView, spinnerView, emptyView, errorView,
          contentView, topPanel, bottomPanel, leftPanel, rightPanel, progress, titleText,
          subtitleText);
    }
    // Reached only through a break; getResourceName yields the full package:type/name form of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
