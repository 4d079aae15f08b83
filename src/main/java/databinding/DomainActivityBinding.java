/*
 * View binding for the domain_activity layout. It holds typed references to the root LinearLayout
 * and thirteen child views: two EditTexts and eleven TextViews. inflate inflates the layout
 * unattached and can then add it to a parent. bind looks up each required id in turn and builds
 * the binding only when all are found. The first missing view ends the lookup with a
 * NullPointerException that names that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.dict.R;

/**
 * Binds R.layout.domain_activity: the developer page's domain and URL inputs, its buttons and the result line.
 */
public final class DomainActivityBinding implements ViewBinding {
  /**
   * Comes from a cast of the inflated root in bind, so the layout's root must be a LinearLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText domainInput;

  @NonNull
  public final TextView tvDomain1;

  @NonNull
  public final TextView tvDomain2;

  @NonNull
  public final TextView tvDomain3;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final TextView btnWeb;

  @NonNull
  public final TextView btnScheme;

  @NonNull
  public final TextView btnAdjustPlan;

  @NonNull
  public final TextView btnDbQuestion;

  @NonNull
  public final TextView btnDbPreferences;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final TextView resultText;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private DomainActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText domainInput, @NonNull TextView tvDomain1, @NonNull TextView tvDomain2, @NonNull TextView tvDomain3, @NonNull TextView tvSubmit, @NonNull EditText urlInput, @NonNull TextView btnWeb, @NonNull TextView btnScheme, @NonNull TextView btnAdjustPlan, @NonNull TextView btnDbQuestion, @NonNull TextView btnDbPreferences, @NonNull TextView btnClearAll, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.domainInput = domainInput;
    this.tvDomain1 = tvDomain1;
    this.tvDomain2 = tvDomain2;
    this.tvDomain3 = tvDomain3;
    this.tvSubmit = tvSubmit;
    this.urlInput = urlInput;
    this.btnWeb = btnWeb;
    this.btnScheme = btnScheme;
    this.btnAdjustPlan = btnAdjustPlan;
    this.btnDbQuestion = btnDbQuestion;
    this.btnDbPreferences = btnDbPreferences;
    this.btnClearAll = btnClearAll;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DomainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand. That way the call returns
    // the layout's own root and not the parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.domain_activity, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomainActivityBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break the error names the view that failed and not the
    // last one.
    int id;
    // A break leaves this labeled block and skips the return, going to the error path.
    missingId: {
      id = R.id.domainInput;
      // findChildViewById searches below the root, so an id on the root view itself is not
      // matched.
      EditText domainInput = ViewBindings.findChildViewById(rootView, id);
      if (domainInput == null) {
        break missingId;
      }

      id = R.id.tvDomain1;
      TextView tvDomain1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain1 == null) {
        break missingId;
      }

      id = R.id.tvDomain2;
      TextView tvDomain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain2 == null) {
        break missingId;
      }

      id = R.id.tvDomain3;
      TextView tvDomain3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain3 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.urlInput;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.btnWeb;
      TextView btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btnScheme;
      TextView btnScheme = ViewBindings.findChildViewById(rootView, id);
      if (btnScheme == null) {
        break missingId;
      }

      id = R.id.btnAdjustPlan;
      TextView btnAdjustPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustPlan == null) {
        break missingId;
      }

      id = R.id.btnDbQuestion;
      TextView btnDbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnDbQuestion == null) {
        break missingId;
      }

      id = R.id.btnDbPreferences;
      TextView btnDbPreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnDbPreferences == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      return new DomainActivityBinding((LinearLayout) rootView, domainInput, tvDomain1, tvDomain2, tvDomain3, tvSubmit, urlInput, btnWeb, btnScheme, btnAdjustPlan, btnDbQuestion, btnDbPreferences, btnClearAll, resultText);
    }
    // getResourceName gives the package:type/entry form, so a missing btnWeb is reported as the
    // package name followed by :id/btnWeb.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an error and never returned as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
