/*
 * Wraps the root FrameLayout of the item_timelist_footer layout, which exposes no child views;
 * inflate builds the view tree and hands it to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calrofen.barcelona.R;

public final class ItemTimelistFooterBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ItemTimelistFooterBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTimelistFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timelist_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimelistFooterBinding bind(View rootView) {
    // A null root fails here, with a message naming the parameter, before the cast and before any
    // binding exists to hand it out through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTimelistFooterBinding((FrameLayout) rootView);
  }
}
