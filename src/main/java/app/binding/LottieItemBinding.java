package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.melvatra.main.AppResources;
import com.dorraria.comm.view.MediumTextView;

/**
 * Binds layout_lottie_item, whose root must be a LinearLayout. bind throws if any of the three
 * views is absent.
 */
public final class LottieItemBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final LottieAnimationView animationView;

  @l0_2
  public final ImageView icon;

  @l0_2
  public final MediumTextView titleText;

  private LottieItemBinding(@l0_2 LinearLayout rootView,
      @l0_2 LottieAnimationView animationView, @l0_2 ImageView icon,
      @l0_2 MediumTextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return rootView;
  }

  @l0_2
  public static LottieItemBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static LottieItemBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, so a null parent is fine
    // unless attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutRes.layout_lottie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static LottieItemBinding bind(@l0_2 View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run icon, animation, then title. The first one missing is the id reported, and
      // later ones are never checked.
      ImageView icon = (ImageView) d_2.a(rootView, AppResources.IdRes.iv_icon);
      if (icon == null) {
        id = AppResources.IdRes.iv_icon;
        break missingId;
      }

      LottieAnimationView animationView = (LottieAnimationView) d_2.a(rootView, AppResources.IdRes.lottie_animation);
      if (animationView == null) {
        id = AppResources.IdRes.lottie_animation;
        break missingId;
      }

      MediumTextView titleText = (MediumTextView) d_2.a(rootView, AppResources.IdRes.tv_title);
      if (titleText == null) {
        id = AppResources.IdRes.tv_title;
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after every
      // lookup has succeeded.
      return new LottieItemBinding((LinearLayout) rootView, animationView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
