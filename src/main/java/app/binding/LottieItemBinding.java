/*
 * Inflates or attaches the Lottie item layout and resolves its animation view, icon and title text
 * into final public fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which is also the entry point for a view inflated elsewhere. bind either returns a
 * complete binding or throws; it never returns a partial one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melvatra.main.AppResources;
import com.dorraria.comm.view.MediumTextView;

public final class LottieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediumTextView titleText;

  /**
   * Private, so bind is the only caller, and it passes each view only after that view's lookup
   * succeeded.
   */
  private LottieItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView icon,
      @NonNull MediumTextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout params from it, while the returned view stays the layout root. When attachToParent is
    // true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(AppResources.LayoutRes.layout_lottie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieItemBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // Lookups run icon, then animation view, then title. If several are missing, only the first in
    // that order is reported: no icon and no title gives the iv_icon name.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.iv_icon);
      if (icon == null) {
        id = AppResources.IdRes.iv_icon;
        break missingId;
      }

      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.lottie_animation);
      if (animationView == null) {
        id = AppResources.IdRes.lottie_animation;
        break missingId;
      }

      MediumTextView titleText = (MediumTextView) ViewBindings.findChildViewById(rootView, AppResources.IdRes.tv_title);
      if (titleText == null) {
        id = AppResources.IdRes.tv_title;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LottieItemBinding((LinearLayout) rootView, animationView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
