package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.l0_2;
import b.n0_2;

import b1.c_2;
import b1.d_2;

import com.dorraria.comm.R;

/**
 * Binds R.layout.message_layout, whose root must be a LinearLayout.
 */
public final class MessageLayoutBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final TextView messageText;

  private MessageLayoutBinding(@l0_2 LinearLayout rootView, @l0_2 TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    return rootView;
  }

  @l0_2
  public static MessageLayoutBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static MessageLayoutBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static MessageLayoutBinding bind(@l0_2 View rootView) {
    int id;
    missingId: {
      // Uses the platform ID android.R.id.message, not one from com.dorraria.comm.R. The layout must
      // declare the view as @android:id/message.
      id = android.R.id.message;
      TextView messageText = (TextView) d_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageLayoutBinding((LinearLayout) rootView, messageText);
    }
    // Reached only through the break, with id still set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
