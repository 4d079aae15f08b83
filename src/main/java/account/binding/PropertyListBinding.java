/*
 * Binds the property_list layout: a LinearLayout root with seventeen child views. These are seven
 * PropertyViews, three LinearLayout groups, an avatar image and five MediumTextViews. Both inflate
 * overloads inflate that layout and pass its root to bind. bind resolves the children by id in
 * constructor order and builds the instance only when every one is found, otherwise throwing with
 * the first missing id. Two fields are found under ids of other names, titleText under
 * heading_text and subtitleText under caption_text. getLayoutTheme returns the groupBottom field
 * under another name.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatra.account.R;
import com.dorraria.comm.view.MediumTextView;
import com.dorraria.comm.view.PropertyView;

public final class PropertyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PropertyView propertyOne;

  @NonNull
  public final PropertyView propertyTwo;

  @NonNull
  public final PropertyView propertyThree;

  @NonNull
  public final PropertyView propertyFour;

  @NonNull
  public final PropertyView propertyFive;

  /**
   * Looked up sixth, between propertyFive and propertySix, and passed to the constructor in that
   * same slot.
   */
  @NonNull
  public final LinearLayout propertyGroup;

  @NonNull
  public final PropertyView propertySix;

  @NonNull
  public final PropertyView propertySeven;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout groupTop;

  @NonNull
  public final LinearLayout groupBottom;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final MediumTextView subtitleText;

  @NonNull
  public final MediumTextView valueOne;

  @NonNull
  public final MediumTextView valueTwo;

  @NonNull
  public final MediumTextView valueThree;

  @NonNull
  public final MediumTextView valueFour;

  /**
   * Private, so instances come only from bind; many parameters share a type, so a swapped argument
   * in the call to it would still compile but bind the wrong view.
   */
  private PropertyListBinding(@NonNull LinearLayout rootView, @NonNull PropertyView propertyOne,
      @NonNull PropertyView propertyTwo, @NonNull PropertyView propertyThree,
      @NonNull PropertyView propertyFour, @NonNull PropertyView propertyFive,
      @NonNull LinearLayout propertyGroup, @NonNull PropertyView propertySix,
      @NonNull PropertyView propertySeven, @NonNull ImageView avatar,
      @NonNull LinearLayout groupTop, @NonNull LinearLayout groupBottom,
      @NonNull MediumTextView titleText, @NonNull MediumTextView subtitleText,
      @NonNull MediumTextView valueOne, @NonNull MediumTextView valueTwo,
      @NonNull MediumTextView valueThree, @NonNull MediumTextView valueFour) {
    this.rootView = rootView;
    this.propertyOne = propertyOne;
    this.propertyTwo = propertyTwo;
    this.propertyThree = propertyThree;
    this.propertyFour = propertyFour;
    this.propertyFive = propertyFive;
    this.propertyGroup = propertyGroup;
    this.propertySix = propertySix;
    this.propertySeven = propertySeven;
    this.avatar = avatar;
    this.groupTop = groupTop;
    this.groupBottom = groupBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The row of theme choices (valueTwo, valueThree, valueFour): groupBottom. */
  @NonNull
  public LinearLayout getLayoutTheme() {
    return groupBottom;
  }

  @NonNull
  public static PropertyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; adding to it is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.property_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Looks up each required view in turn; the first one missing ends the block.
    missingId: {
      id = R.id.property_one;
      PropertyView propertyOne = ViewBindings.findChildViewById(rootView, id);
      if (propertyOne == null) {
        break missingId;
      }

      id = R.id.property_two;
      PropertyView propertyTwo = ViewBindings.findChildViewById(rootView, id);
      if (propertyTwo == null) {
        break missingId;
      }

      id = R.id.property_three;
      PropertyView propertyThree = ViewBindings.findChildViewById(rootView, id);
      if (propertyThree == null) {
        break missingId;
      }

      id = R.id.property_four;
      PropertyView propertyFour = ViewBindings.findChildViewById(rootView, id);
      if (propertyFour == null) {
        break missingId;
      }

      id = R.id.property_five;
      PropertyView propertyFive = ViewBindings.findChildViewById(rootView, id);
      if (propertyFive == null) {
        break missingId;
      }

      id = R.id.property_group;
      LinearLayout propertyGroup = ViewBindings.findChildViewById(rootView, id);
      if (propertyGroup == null) {
        break missingId;
      }

      id = R.id.property_six;
      PropertyView propertySix = ViewBindings.findChildViewById(rootView, id);
      if (propertySix == null) {
        break missingId;
      }

      id = R.id.property_seven;
      PropertyView propertySeven = ViewBindings.findChildViewById(rootView, id);
      if (propertySeven == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.group_top;
      LinearLayout groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      LinearLayout groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      // The id name differs from the field: the view found under heading_text becomes titleText.
      id = R.id.heading_text;
      MediumTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Likewise the view under caption_text becomes subtitleText.
      id = R.id.caption_text;
      MediumTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_one;
      MediumTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      MediumTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      MediumTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      MediumTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, with propertyGroup after
      // propertyFive and avatar before groupTop. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new PropertyListBinding((LinearLayout) rootView, propertyOne, propertyTwo,
          propertyThree, propertyFour, propertyFive, propertyGroup, propertySix, propertySeven,
          avatar, groupTop, groupBottom, titleText, subtitleText, valueOne, valueTwo, valueThree,
          valueFour);
    }
    // For example, if every view up to avatar is found but group_top is not, id is R.id.group_top
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
