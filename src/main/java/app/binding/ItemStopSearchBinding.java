/*
 * Wraps the item_stop_search layout as a RelativeLayout root with seven required children, among
 * them a third-party FlowLayout. The three-argument inflate builds the tree, and bind resolves
 * each id in field order. On the first missing id, bind throws NullPointerException carrying that
 * id's resource name; otherwise the private constructor stores the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrofen.barcelona.R;
import com.wefika.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStopSearchBinding implements ViewBinding {
  /**
   * getRoot returns this exact view, typed as RelativeLayout.
   */
  private final RelativeLayout root;

  public final LinearLayout itemContainer;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  public final View itemDivider;

  public final TextView originStopNameTextView;

  public final FrameLayout serviceIconBackground;

  public final ImageView serviceIconImageView;

  public final FlowLayout servicesContainerList;

  public final TextView stopCodeTextView;

  /**
   * Only bind calls this, after confirming all seven views are non-null.
   */
  private ItemStopSearchBinding(RelativeLayout root, LinearLayout itemContainer, View itemDivider,
      TextView originStopNameTextView, FrameLayout serviceIconBackground,
      ImageView serviceIconImageView, FlowLayout servicesContainerList, TextView stopCodeTextView) {
    this.root = root;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
    this.originStopNameTextView = originStopNameTextView;
    this.serviceIconBackground = serviceIconBackground;
    this.serviceIconImageView = serviceIconImageView;
    this.servicesContainerList = servicesContainerList;
    this.stopCodeTextView = stopCodeTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The inflater uses parent solely for LayoutParams. A true attachToParent with a null parent
   * throws NullPointerException at addView.
   */
  public static ItemStopSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the first four lookups succeed and serviceIconImageView is absent, id keeps that
   * view's id, the remaining two lookups are skipped, and the thrown message names it.
   */
  public static ItemStopSearchBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.serviceIconBackground;
      FrameLayout serviceIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (serviceIconBackground == null) {
        break missingId;
      }

      id = R.id.serviceIconImageView;
      ImageView serviceIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceIconImageView == null) {
        break missingId;
      }

      id = R.id.servicesContainerList;
      // findChildViewById infers FlowLayout from the assignment, so a different class under this
      // id fails here with ClassCastException rather than returning null.
      FlowLayout servicesContainerList = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainerList == null) {
        break missingId;
      }

      id = R.id.stopCodeTextView;
      TextView stopCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopCodeTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ItemStopSearchBinding((RelativeLayout) rootView, itemContainer, itemDivider,
          originStopNameTextView, serviceIconBackground, serviceIconImageView, servicesContainerList,
          stopCodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
