/*
 * Wraps the item_stop_suggestions_header layout, a RelativeLayout root holding one required
 * TextView. inflate builds the tree under the given parent, and bind either returns the binding or
 * throws when the title view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStopSuggestionsHeaderBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView headerTitle;

  private ItemStopSuggestionsHeaderBinding(RelativeLayout root, TextView headerTitle) {
    this.root = root;
    this.headerTitle = headerTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is called on it
   * directly.
   */
  public static ItemStopSuggestionsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stop_suggestions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any failure names headerTitle's id. On success the root is cast to
   * RelativeLayout, which throws ClassCastException for any other root type.
   */
  public static ItemStopSuggestionsHeaderBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ItemStopSuggestionsHeaderBinding((RelativeLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
