/*
 * Binds the main_screen layout under a RelativeLayout root. The bound children are a FrameLayout,
 * three ImageViews, a LinearLayout, a RecyclerView, a StatusBarView, a ViewPager2 and three plain
 * Views. inflate creates the tree and passes the root to bind, which resolves the eleven children
 * in field order. bind throws a NullPointerException naming the first child it cannot find.
 * footer, musicTogglePanel and pagerOverlay are typed as View, so callers get no narrower type for
 * them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.statusBar.StatusBarView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBg;

  @NonNull
  public final ImageView btnCreateNew;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnScene;

  @NonNull
  public final LinearLayout btns;

  /**
   * Declared as View, so a widget of any type at this ID binds; callers that need a subtype must
   * cast it themselves.
   */
  @NonNull
  public final View footer;

  /**
   * Resolved from the list ID, the same IdRes entry ListCaptionBinding uses for its RecyclerView.
   */
  @NonNull
  public final RecyclerView imageList;

  /**
   * findChildViewById's generic result is cast to StatusBarView on assignment, so a different view
   * type at this ID throws ClassCastException.
   */
  @NonNull
  public final StatusBarView mainStatusBar;

  @NonNull
  public final View musicTogglePanel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View pagerOverlay;

  private MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBg,
      @NonNull ImageView btnCreateNew, @NonNull ImageView btnPlay, @NonNull ImageView btnScene,
      @NonNull LinearLayout btns, @NonNull View footer,
      @NonNull RecyclerView imageList, @NonNull StatusBarView mainStatusBar,
      @NonNull View musicTogglePanel, @NonNull ViewPager2 pager, @NonNull View pagerOverlay) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnCreateNew = btnCreateNew;
    this.btnPlay = btnPlay;
    this.btnScene = btnScene;
    this.btns = btns;
    this.footer = footer;
    this.imageList = imageList;
    this.mainStatusBar = mainStatusBar;
    this.musicTogglePanel = musicTogglePanel;
    this.pager = pager;
    this.pagerOverlay = pagerOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attachment is a separate step, and it requires
    // a non-null parent.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups follow the field order, and each miss leaves its ID in id and jumps past the return.
    // For example, if btnPlay is absent, btnBg and btnCreateNew have already been found, the block
    // exits, and the message names btnPlay.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.btnBg;
      FrameLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.btnCreateNew;
      ImageView btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.btnScene;
      ImageView btnScene = ViewBindings.findChildViewById(rootView, id);
      if (btnScene == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The local name imageList differs from the ID it is found by, list.
      id = com.melvatra.main.AppResources.IdRes.list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.mainStatusBar;
      StatusBarView mainStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusBar == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.musicTogglePanel;
      View musicTogglePanel = ViewBindings.findChildViewById(rootView, id);
      if (musicTogglePanel == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.pagerOverlay;
      View pagerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pagerOverlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainScreenBinding((RelativeLayout) rootView, btnBg, btnCreateNew, btnPlay, btnScene,
          btns, footer, imageList, mainStatusBar, musicTogglePanel, pager, pagerOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
