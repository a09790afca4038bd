/*
 * Binds the item_timelist_message layout: a FrameLayout root holding a message TextView, a
 * ProgressBar and a LinearLayout container. bind resolves the three children in a fixed order and
 * stops at the first one it cannot find, so the thrown message names only that id even if later
 * ones are missing too. The root is cast to FrameLayout only after all three lookups succeed, so a
 * layout with a different root type fails with a ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemTimelistMessageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView messageTextView;

  public final ProgressBar progressBar;

  public final LinearLayout timeListMessageContainer;

  private ItemTimelistMessageBinding(FrameLayout rootView, TextView messageTextView,
      ProgressBar progressBar, LinearLayout timeListMessageContainer) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.timeListMessageContainer = timeListMessageContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTimelistMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timelist_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimelistMessageBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeListMessageContainer;
      LinearLayout timeListMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeListMessageContainer == null) {
        break missingId;
      }

      return new ItemTimelistMessageBinding((FrameLayout) rootView, messageTextView, progressBar,
          timeListMessageContainer);
    }
    // getResourceName turns the integer id into its full resource name of the form
    // package:type/entry, so the message shows the id as written in the layout rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
