/*
 * Inflates or wraps the item_timelist_header layout and holds its single title TextView, so
 * callers reach it without their own id lookup. inflate always inflates detached and then passes
 * the new root to bind. bind looks the TextView up, throws a NullPointerException naming the id if
 * it is absent, and casts the root to FrameLayout.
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

public final class ItemTimelistHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView headerTitleTextView;

  private ItemTimelistHeaderBinding(FrameLayout rootView, TextView headerTitleTextView) {
    this.rootView = rootView;
    this.headerTitleTextView = headerTitleTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTimelistHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false gives the root layout params from parent without attaching it; attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_timelist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimelistHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.headerTitleTextView;
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      return new ItemTimelistHeaderBinding((FrameLayout) rootView, headerTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
