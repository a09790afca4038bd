/*
 * Binds the item_route_empty layout, a FrameLayout root holding one text view. inflate builds the
 * tree and optionally attaches it, then bind either finds that text view by id or throws a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemRouteEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView originStopNameTextView;

  private ItemRouteEmptyBinding(FrameLayout rootView, TextView originStopNameTextView) {
    this.rootView = rootView;
    this.originStopNameTextView = originStopNameTextView;
  }

  /**
   * With a single required child, the only id that can reach the throw is originStopNameTextView.
   */
  public static ItemRouteEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      return new ItemRouteEmptyBinding((FrameLayout) rootView, originStopNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root is inflated with attachToRoot false and then added by hand, so bind runs on the
   * inflated root itself rather than on the parent.
   */
  public static ItemRouteEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
