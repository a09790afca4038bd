/*
 * Binds the fragment_service_map_list layout, a FrameLayout holding a RecyclerView and a loading
 * ProgressBar. Both inflate overloads end in bind, which finds the RecyclerView first and then the
 * ProgressBar; a missing view stops the search, and its id name goes into a NullPointerException.
 * The class only finds the views and sets no adapter, visibility or content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ServiceMapListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView itemListRecyclerView;

  public final ProgressBar loadingProgress;

  private ServiceMapListBinding(FrameLayout rootView, RecyclerView itemListRecyclerView,
      ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.itemListRecyclerView = itemListRecyclerView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ServiceMapListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false; when the caller asks for attachment,
   * the root is added afterwards with parent.addView, so parent must then be non-null.
   */
  public static ServiceMapListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceMapListBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemListRecyclerView;
      RecyclerView itemListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new ServiceMapListBinding((FrameLayout) rootView, itemListRecyclerView,
          loadingProgress);
    }
    // Example: a layout that lacks loadingProgress reaches this line with id equal to
    // R.id.loadingProgress, after itemListRecyclerView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
