/*
 * Binds the item_route_stop_count layout: a RelativeLayout root with a FrameLayout, two plain View
 * children, a LinearLayout, an ImageView and a text view. inflate creates the tree from the
 * resource, optionally adds it to the parent, and calls bind. bind finds all six children by id
 * before building the binding, or throws a NullPointerException with the first id it could not
 * find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemRouteStopCountBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout lineIndicator;

  /**
   * This and the next field are typed as plain View, so the lookup accepts any view class under
   * their ids.
   */
  public final View lineIndicatorDummy;

  public final View lineIndicatorDummyBottom;

  public final LinearLayout midStopsContainer;

  public final ImageView midStopsExpandButton;

  public final TextView originStopNameTextView;

  private ItemRouteStopCountBinding(RelativeLayout rootView, FrameLayout lineIndicator,
      View lineIndicatorDummy, View lineIndicatorDummyBottom, LinearLayout midStopsContainer,
      ImageView midStopsExpandButton, TextView originStopNameTextView) {
    this.rootView = rootView;
    this.lineIndicator = lineIndicator;
    this.lineIndicatorDummy = lineIndicatorDummy;
    this.lineIndicatorDummyBottom = lineIndicatorDummyBottom;
    this.midStopsContainer = midStopsContainer;
    this.midStopsExpandButton = midStopsExpandButton;
    this.originStopNameTextView = originStopNameTextView;
  }

  /**
   * Runs six lookups in field order, each resetting id first. For example, if midStopsContainer is
   * missing, lineIndicator and both dummy views have already been found, the block breaks, and the
   * message names midStopsContainer.
   */
  public static ItemRouteStopCountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lineIndicator;
      FrameLayout lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.lineIndicatorDummy;
      View lineIndicatorDummy = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicatorDummy == null) {
        break missingId;
      }

      id = R.id.lineIndicatorDummyBottom;
      View lineIndicatorDummyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicatorDummyBottom == null) {
        break missingId;
      }

      id = R.id.midStopsContainer;
      LinearLayout midStopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (midStopsContainer == null) {
        break missingId;
      }

      id = R.id.midStopsExpandButton;
      ImageView midStopsExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (midStopsExpandButton == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root that is not a RelativeLayout fails
      // this cast.
      return new ItemRouteStopCountBinding((RelativeLayout) rootView, lineIndicator,
          lineIndicatorDummy, lineIndicatorDummyBottom, midStopsContainer, midStopsExpandButton,
          originStopNameTextView);
    }
    // id holds the last id searched, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument form exists. parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  public static ItemRouteStopCountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_stop_count, parent, false);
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
