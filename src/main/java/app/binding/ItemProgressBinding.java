/*
 * Wraps the item_progress layout, whose root is itself the ProgressBar, so the binding holds only
 * that root and looks up no children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.calrofen.barcelona.R;

public final class ItemProgressBinding implements ViewBinding {
  private final ProgressBar rootView;

  private ItemProgressBinding(ProgressBar rootView) {
    this.rootView = rootView;
  }

  /**
   * Rejects a null root with a NullPointerException whose message is rootView. Any non-null root
   * that is not a ProgressBar fails the cast instead.
   */
  public static ItemProgressBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProgressBinding((ProgressBar) rootView);
  }

  public static ItemProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ProgressBar getRoot() {
    return this.rootView;
  }
}
