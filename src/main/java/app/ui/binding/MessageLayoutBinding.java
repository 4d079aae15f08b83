/*
 * Binds message_layout, a LinearLayout root with one required TextView. inflate creates the
 * layout, and bind looks up the text view. It returns a binding that exposes the view as
 * messageText, or throws a NullPointerException with the ID's resource name when the view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.R;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  private MessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens in the next step, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the platform ID android.R.id.message, not one from com.dorraria.comm.R. The layout must
      // declare the view as @android:id/message.
      id = android.R.id.message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageLayoutBinding((LinearLayout) rootView, messageText);
    }
    // With the platform ID, the reported name falls in the android package namespace, not the
    // app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
