/*
 * Binds the progress_section layout: a FrameLayout, three LinearLayout sections, a ProgressBar and
 * three FontTextView labels under a LinearLayout root. inflate builds the tree and passes its root
 * to bind. bind resolves seven children by ID, fills section3 from the root itself, and then
 * builds the holder. A missing child ends binding with a NullPointerException naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.view.FontTextView;

public final class ProgressSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with the contentFrame ID, the same entry FrameImageBinding uses for its content field.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  /**
   * Not a child view: bind assigns the root here, so section3 and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FontTextView label1;

  @NonNull
  public final FontTextView label2;

  @NonNull
  public final FontTextView label3;

  private ProgressSectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout section1, @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull ProgressBar progress, @NonNull FontTextView label1, @NonNull FontTextView label2,
      @NonNull FontTextView label3) {
    this.rootView = rootView;
    this.frame = frame;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.progress = progress;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; when attachToParent is true it
    // must be non-null.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.progress_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each lookup that returns null breaks out with id naming that view. For example, if progress
    // is missing after both sections were found, the message names progress.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.contentFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.section1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.section2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      // section3 has no lookup and no failure path: the root is cast to LinearLayout and reused,
      // which throws ClassCastException if the root has another type.
      LinearLayout section3 = (LinearLayout) rootView;

      id = com.melvatra.main.AppResources.IdRes.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.label1;
      FontTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.label2;
      FontTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.label3;
      FontTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // section3 and the first argument are the same view object.
      return new ProgressSectionBinding((LinearLayout) rootView, frame, section1, section2, section3,
          progress, label1, label2, label3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
