/*
 * Wraps the inflated fragment_about_us layout. inflate builds the view tree from that resource and
 * passes its root to bind. bind looks up the recycler view and the version text view by id and
 * keeps them, with the LinearLayout root, in final fields. A missing view makes bind throw instead
 * of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView providersRecyclerView;

  public final TextView versionTextView;

  private FragmentAboutUsBinding(LinearLayout rootView, RecyclerView providersRecyclerView,
      TextView versionTextView) {
    this.rootView = rootView;
    this.providersRecyclerView = providersRecyclerView;
    this.versionTextView = versionTextView;
  }

  /**
   * Looks up each required child in turn and breaks out of the labeled block at the first one not
   * found. At that point id holds the missing id, and its resource name goes into the exception.
   * rootView must be a LinearLayout, or the final cast fails with ClassCastException.
   */
  public static FragmentAboutUsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.proviersRecyclerView;
      RecyclerView providersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (providersRecyclerView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new FragmentAboutUsBinding((LinearLayout) rootView, providersRecyclerView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false lets the inflater use it for the root's
   * layout parameters without adding the root. If attachToParent is true, parent must be non-null,
   * since addView is called on it.
   */
  public static FragmentAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
