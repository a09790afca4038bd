/*
 * Wraps the fragment_service_list layout, rooted in a FrameLayout, as typed references to four
 * required children. inflate hands the new tree to bind, which checks each id in order and throws
 * on the first absent one. Otherwise the private constructor stores the views, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentServiceListBinding implements ViewBinding {
  /**
   * The same view bind received, exposed as a FrameLayout by getRoot.
   */
  private final FrameLayout root;

  public final LinearLayout inputTextContainer;

  public final RecyclerView itemListRecyclerView;

  public final ProgressBar loadingProgress;

  public final TextView stopSearchHeaderTitleTextView;

  private FragmentServiceListBinding(FrameLayout root, LinearLayout inputTextContainer,
      RecyclerView itemListRecyclerView, ProgressBar loadingProgress,
      TextView stopSearchHeaderTitleTextView) {
    this.root = root;
    this.inputTextContainer = inputTextContainer;
    this.itemListRecyclerView = itemListRecyclerView;
    this.loadingProgress = loadingProgress;
    this.stopSearchHeaderTitleTextView = stopSearchHeaderTitleTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentServiceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called directly.
   * The inflater itself never attaches, so the returned root is always the layout's own root.
   */
  public static FragmentServiceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if inputTextContainer and itemListRecyclerView resolve but loadingProgress does not,
   * id holds loadingProgress's id and stopSearchHeaderTitleTextView is never looked up.
   */
  public static FragmentServiceListBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.inputTextContainer;
      LinearLayout inputTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputTextContainer == null) {
        break missingId;
      }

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

      id = R.id.stopSearchHeaderTitleTextView;
      TextView stopSearchHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopSearchHeaderTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentServiceListBinding((FrameLayout) rootView, inputTextContainer,
          itemListRecyclerView, loadingProgress, stopSearchHeaderTitleTextView);
    }
    // id is the first id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
