/*
 * Binds the item_route_destination_stop layout, a RelativeLayout root with three FrameLayout
 * children, a plain View and a text view. Only the three-argument inflate exists here. It inflates
 * the resource, adds the root to the parent if asked, and calls bind, which finds all five
 * children by id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemRouteDestinationStopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout lineEndIndicator;

  public final FrameLayout lineEndIndicatorBorder;

  public final FrameLayout lineIndicator;

  /**
   * Declared as plain View, so any view type under this id satisfies the lookup.
   */
  public final View lineIndicatorTopDummy;

  public final TextView originStopNameTextView;

  private ItemRouteDestinationStopBinding(RelativeLayout rootView, FrameLayout lineEndIndicator,
      FrameLayout lineEndIndicatorBorder, FrameLayout lineIndicator, View lineIndicatorTopDummy,
      TextView originStopNameTextView) {
    this.rootView = rootView;
    this.lineEndIndicator = lineEndIndicator;
    this.lineEndIndicatorBorder = lineEndIndicatorBorder;
    this.lineIndicator = lineIndicator;
    this.lineIndicatorTopDummy = lineIndicatorTopDummy;
    this.originStopNameTextView = originStopNameTextView;
  }

  /**
   * The five ids are searched in declaration order. The first null result breaks out of the block,
   * and id, set just before that search, becomes the name reported. For example, with
   * lineIndicator absent the message names lineIndicator, and originStopNameTextView is never
   * searched.
   */
  public static ItemRouteDestinationStopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lineEndIndicator;
      FrameLayout lineEndIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineEndIndicator == null) {
        break missingId;
      }

      id = R.id.lineEndIndicatorBorder;
      FrameLayout lineEndIndicatorBorder = ViewBindings.findChildViewById(rootView, id);
      if (lineEndIndicatorBorder == null) {
        break missingId;
      }

      id = R.id.lineIndicator;
      FrameLayout lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.lineIndicatorTopDummy;
      View lineIndicatorTopDummy = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicatorTopDummy == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      // Only reached after all five lookups returned views; the root must be a RelativeLayout for
      // this cast.
      return new ItemRouteDestinationStopBinding((RelativeLayout) rootView, lineEndIndicator,
          lineEndIndicatorBorder, lineIndicator, lineIndicatorTopDummy, originStopNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static ItemRouteDestinationStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_destination_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
