/*
 * Binds the list_caption layout: a RelativeLayout root holding a RecyclerView, two TextViews and a
 * MediumTextView caption. inflate and inflateAttach both end in bind. bind resolves the four
 * children in a fixed order and throws a NullPointerException naming the first absent ID.
 * getTvTitle gives a second way to reach the caption field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraria.comm.view.MediumTextView;

public final class ListCaptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView caption;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  /**
   * Filled from the listTitle ID rather than an ID named title.
   */
  @NonNull
  public final TextView title;

  private ListCaptionBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView caption,
      @NonNull RecyclerView list, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.list = list;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The headline of the clock dialog: caption. */
  @NonNull
  public MediumTextView getTvTitle() {
    // Returns the same object as the public caption field; no lookup happens here.
    return caption;
  }

  @NonNull
  public static ListCaptionBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates unchanged to the three-argument inflate, so the two names behave identically.
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static ListCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(com.melvatra.main.AppResources.LayoutRes.list_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCaptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run list, listTitle, subtitle, caption, and only the first miss in that order is
    // reported. For example, if both subtitle and caption are absent, the message names subtitle.
    missingId: {
      id = com.melvatra.main.AppResources.IdRes.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.melvatra.main.AppResources.IdRes.caption;
      MediumTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The constructor takes caption, list, subtitle, title, which differs from the lookup order;
      // the root cast requires a RelativeLayout.
      return new ListCaptionBinding((RelativeLayout) rootView, caption, list, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
