package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import b.l0_2;
import b.n0_2;

import com.melvatra.account.R;
import com.dorraria.comm.view.PropertyView;

import de.hdodenhof.circleimageview.CircleImageView;

import b1.c_2;
import b1.d_2;

/**
 * Binds the user_profile layout: a FrameLayout root, four PropertyView rows, an avatar inside its
 * frame, and a RecyclerView. All are required; bind throws rather than return a partial binding.
 */
public final class UserProfileBinding implements c_2 {
  @l0_2
  private final FrameLayout rootView;

  @l0_2
  public final PropertyView firstProperty;

  @l0_2
  public final PropertyView secondProperty;

  @l0_2
  public final PropertyView thirdProperty;

  @l0_2
  public final PropertyView fourthProperty;

  @l0_2
  public final FrameLayout avatarFrame;

  @l0_2
  public final CircleImageView avatarImage;

  @l0_2
  public final RecyclerView recyclerView;

  private UserProfileBinding(@l0_2 FrameLayout rootView, @l0_2 PropertyView firstProperty,
      @l0_2 PropertyView secondProperty, @l0_2 PropertyView thirdProperty,
      @l0_2 PropertyView fourthProperty, @l0_2 FrameLayout avatarFrame,
      @l0_2 CircleImageView avatarImage, @l0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstProperty = firstProperty;
    this.secondProperty = secondProperty;
    this.thirdProperty = thirdProperty;
    this.fourthProperty = fourthProperty;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static UserProfileBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static UserProfileBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four properties are checked first. If several ids fail, the error names the earliest one
   * in this order. Wrong view types throw ClassCastException from the casts.
   */
  @l0_2
  public static UserProfileBinding bind(@l0_2 View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.first_property;
      PropertyView firstProperty = (PropertyView) d_2.a(rootView, id);
      if (firstProperty == null) {
        break missingId;
      }

      id = R.id.second_property;
      PropertyView secondProperty = (PropertyView) d_2.a(rootView, id);
      if (secondProperty == null) {
        break missingId;
      }

      id = R.id.third_property;
      PropertyView thirdProperty = (PropertyView) d_2.a(rootView, id);
      if (thirdProperty == null) {
        break missingId;
      }

      id = R.id.fourth_property;
      PropertyView fourthProperty = (PropertyView) d_2.a(rootView, id);
      if (fourthProperty == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      FrameLayout avatarFrame = (FrameLayout) d_2.a(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      // The view under avatar_image must be a CircleImageView, not a plain ImageView, or the cast
      // fails.
      CircleImageView avatarImage = (CircleImageView) d_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws.
      return new UserProfileBinding((FrameLayout) rootView, firstProperty, secondProperty,
          thirdProperty, fourthProperty, avatarFrame, avatarImage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
