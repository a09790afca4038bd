/*
 * Wraps the item_service layout as a RelativeLayout root with two required children, an icon and a
 * name label. Only the three-argument inflate exists, so callers always supply the parent whose
 * LayoutParams the root should receive.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemServiceBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView serviceIconImageView;

  public final TextView serviceNameTextView;

  private ItemServiceBinding(RelativeLayout root, ImageView serviceIconImageView,
      TextView serviceNameTextView) {
    this.root = root;
    this.serviceIconImageView = serviceIconImageView;
    this.serviceNameTextView = serviceNameTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  public static ItemServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up first; if it is missing, the name lookup never runs and the error names
   * the icon's id.
   */
  public static ItemServiceBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.serviceIconImageView;
      ImageView serviceIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceIconImageView == null) {
        break missingId;
      }

      id = R.id.serviceNameTextView;
      TextView serviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemServiceBinding((RelativeLayout) rootView, serviceIconImageView, serviceNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
