/*
 * Wraps the item_service_map layout, rooted in a CardView, as typed references to a container, an
 * image and a text view. inflate builds the tree using the given parent's LayoutParams. bind then
 * resolves the three ids in order and throws on the first absent one before any object is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemServiceMapBinding implements ViewBinding {
  private final CardView root;

  public final FrameLayout serviceMapContainer;

  public final ImageView serviceMapImageView;

  public final TextView serviceMapTextView;

  private ItemServiceMapBinding(CardView root, FrameLayout serviceMapContainer,
      ImageView serviceMapImageView, TextView serviceMapTextView) {
    this.root = root;
    this.serviceMapContainer = serviceMapContainer;
    this.serviceMapImageView = serviceMapImageView;
    this.serviceMapTextView = serviceMapTextView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * No single-argument overload exists, so a parent must be passed, and it must be non-null when
   * attachToParent is true.
   */
  public static ItemServiceMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with serviceMapContainer present and serviceMapImageView absent, id stops at the
   * image view's id and the text view is never searched for.
   */
  public static ItemServiceMapBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.serviceMapContainer;
      FrameLayout serviceMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceMapContainer == null) {
        break missingId;
      }

      id = R.id.serviceMapImageView;
      ImageView serviceMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceMapImageView == null) {
        break missingId;
      }

      id = R.id.serviceMapTextView;
      TextView serviceMapTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceMapTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a CardView.
      return new ItemServiceMapBinding((CardView) rootView, serviceMapContainer, serviceMapImageView, serviceMapTextView);
    }
    // Reached only through a break, so id is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
