/*
 * Binds the item_route_origin_stop layout, whose root is a ConstraintLayout, to a FrameLayout and
 * three text views. inflate turns the resource into a detached view tree and attaches it when
 * asked. bind then fills the four fields or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemRouteOriginStopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout lineIndicator;

  public final TextView originStopNameTextView;

  public final TextView routeDirectionTextView;

  public final TextView serviceNumberTextView;

  private ItemRouteOriginStopBinding(ConstraintLayout rootView, FrameLayout lineIndicator,
      TextView originStopNameTextView, TextView routeDirectionTextView,
      TextView serviceNumberTextView) {
    this.rootView = rootView;
    this.lineIndicator = lineIndicator;
    this.originStopNameTextView = originStopNameTextView;
    this.routeDirectionTextView = routeDirectionTextView;
    this.serviceNumberTextView = serviceNumberTextView;
  }

  /**
   * Searches lineIndicator, originStopNameTextView, routeDirectionTextView and
   * serviceNumberTextView in that order. If the last two were both missing, only
   * routeDirectionTextView would appear in the exception.
   */
  public static ItemRouteOriginStopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lineIndicator;
      FrameLayout lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.routeDirectionTextView;
      TextView routeDirectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeDirectionTextView == null) {
        break missingId;
      }

      id = R.id.serviceNumberTextView;
      TextView serviceNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumberTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type raises
      // ClassCastException after the lookups.
      return new ItemRouteOriginStopBinding((ConstraintLayout) rootView, lineIndicator,
          originStopNameTextView, routeDirectionTextView, serviceNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflating detached keeps the root handed to bind equal to the inflated layout even when
   * attaching. parent must be non-null if attachToParent is true.
   */
  public static ItemRouteOriginStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_origin_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
