package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

/**
 * View holder for loading_state; the root and all eleven child views are non-null once bind
 * returns.
 */
public final class LoadingStateBinding implements b1.c_2 {
  @l0_2
  private final FrameLayout root;

  @l0_2
  public final View spinnerView;

  @l0_2
  public final View emptyView;

  @l0_2
  public final View errorView;

  @l0_2
  public final View contentView;

  @l0_2
  public final FrameLayout topPanel;

  @l0_2
  public final LinearLayout bottomPanel;

  @l0_2
  public final FrameLayout leftPanel;

  @l0_2
  public final FrameLayout rightPanel;

  @l0_2
  public final ProgressBar progress;

  @l0_2
  public final TextView titleText;

  @l0_2
  public final TextView subtitleText;

  private LoadingStateBinding(@l0_2 FrameLayout root, @l0_2 View spinnerView,
      @l0_2 View emptyView, @l0_2 View errorView, @l0_2 View contentView,
      @l0_2 FrameLayout topPanel, @l0_2 LinearLayout bottomPanel,
      @l0_2 FrameLayout leftPanel, @l0_2 FrameLayout rightPanel, @l0_2 ProgressBar progress,
      @l0_2 TextView titleText, @l0_2 TextView subtitleText) {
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
  @l0_2
  public FrameLayout a() {
    return root;
  }

  @l0_2
  public static LoadingStateBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static LoadingStateBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the parent only supplies layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.dorraria.comm.R2.Layout2.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static LoadingStateBinding bind(@l0_2 View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing; lookups
    // run in field order, so only the first missing ID is reported.
    int id;
    missingId: {
      id = com.dorraria.comm.R2.Id.spinner_view;
      View spinnerView = b1.d_2.a(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.empty_view;
      View emptyView = b1.d_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.error_view;
      View errorView = b1.d_2.a(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.content_view;
      View contentView = b1.d_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.top_panel;
      // A view under this ID of another type throws ClassCastException here, not the missing-view
      // error.
      FrameLayout topPanel = (FrameLayout) b1.d_2.a(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.bottom_panel;
      LinearLayout bottomPanel = (LinearLayout) b1.d_2.a(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.left_panel;
      FrameLayout leftPanel = (FrameLayout) b1.d_2.a(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.right_panel;
      FrameLayout rightPanel = (FrameLayout) b1.d_2.a(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.loading_progress;
      ProgressBar progress = (ProgressBar) b1.d_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.title_text;
      TextView titleText = (TextView) b1.d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dorraria.comm.R2.Id.subtitle_text;
      TextView subtitleText = (TextView) b1.d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a FrameLayout fails only after every child
      // is found.
      return new LoadingStateBinding((FrameLayout) rootView, spinnerView, emptyView, errorView,
          contentView, topPanel, bottomPanel, leftPanel, rightPanel, progress, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/empty_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
