/*
 * Binds the single_image layout, a RelativeLayout root with one ImageView child found under
 * picture_view. The inflate overloads inflate that layout and hand its root to bind. bind either
 * returns the instance or throws a NullPointerException naming the missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;

public final class SingleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pictureView;

  private SingleImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pictureView) {
    this.rootView = rootView;
    this.pictureView = pictureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout parameters; attachToParent true adds the root here
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the null check below throws directly.
    int id = R.id.picture_view;
    ImageView pictureView = ViewBindings.findChildViewById(rootView, id);
    if (pictureView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to RelativeLayout throws a ClassCastException if the root is of another type.
    return new SingleImageBinding((RelativeLayout) rootView, pictureView);
  }
}
