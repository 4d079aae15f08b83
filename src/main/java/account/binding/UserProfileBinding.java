/*
 * Inflates or wraps the user profile layout and exposes four property views, an avatar frame, a
 * round avatar image and a list as typed fields. Both inflate overloads end in bind. bind checks
 * the seven ids in order and calls the private constructor only when all of them resolve. The
 * first missing one becomes a NullPointerException that names its id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvatra.account.R;
import com.dorraria.comm.view.PropertyView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserProfileBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PropertyView firstProperty;

  @NonNull
  public final PropertyView secondProperty;

  @NonNull
  public final PropertyView thirdProperty;

  @NonNull
  public final PropertyView fourthProperty;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * bind only looks up this list. It sets no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private UserProfileBinding(@NonNull FrameLayout rootView, @NonNull PropertyView firstProperty,
      @NonNull PropertyView secondProperty, @NonNull PropertyView thirdProperty,
      @NonNull PropertyView fourthProperty, @NonNull FrameLayout avatarFrame,
      @NonNull CircleImageView avatarImage, @NonNull RecyclerView recyclerView) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is attached with
   * parent.addView after inflating.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in field order, starting with the four property views. A view whose
   * class does not match its field type throws a ClassCastException.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.first_property;
      PropertyView firstProperty = (PropertyView) ViewBindings.findChildViewById(rootView, id);
      if (firstProperty == null) {
        break missingId;
      }

      id = R.id.second_property;
      PropertyView secondProperty = (PropertyView) ViewBindings.findChildViewById(rootView, id);
      if (secondProperty == null) {
        break missingId;
      }

      id = R.id.third_property;
      PropertyView thirdProperty = (PropertyView) ViewBindings.findChildViewById(rootView, id);
      if (thirdProperty == null) {
        break missingId;
      }

      id = R.id.fourth_property;
      PropertyView fourthProperty = (PropertyView) ViewBindings.findChildViewById(rootView, id);
      if (fourthProperty == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // The avatar must be a CircleImageView from the de.hdodenhof library. A plain ImageView with
      // this id would fail the cast.
      id = R.id.avatar_image;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This return is reached only after all seven lookups succeeded, so every field of the new
      // binding is non-null.
      return new UserProfileBinding((FrameLayout) rootView, firstProperty, secondProperty,
          thirdProperty, fourthProperty, avatarFrame, avatarImage, recyclerView);
    }
    // Only a break reaches this line. For example, if the first three property views exist but
    // fourth_property does not, id holds R.id.fourth_property here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
