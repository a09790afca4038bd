/*
 * Binds the fragment_news_list layout, a RelativeLayout root with five children found by id. The
 * children are a LinearLayout, a progress bar, a recycler view, a PromoBannerView and a
 * SwipeRefreshLayout. inflate creates and optionally attaches the tree before passing it to bind,
 * and bind returns a binding only when all five views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView;

public final class FragmentNewsListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout failureView;

  public final ProgressBar loadingProgress;

  public final RecyclerView newsRecyclerView;

  public final PromoBannerView promoBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNewsListBinding(RelativeLayout rootView, LinearLayout failureView,
      ProgressBar loadingProgress, RecyclerView newsRecyclerView, PromoBannerView promoBar,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.failureView = failureView;
    this.loadingProgress = loadingProgress;
    this.newsRecyclerView = newsRecyclerView;
    this.promoBar = promoBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Each lookup assigns id first, so the code after the labeled block can report the failing view.
   * If failureView alone is missing, the exception names failureView and none of the four later
   * lookups run.
   */
  public static FragmentNewsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.failureView;
      LinearLayout failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.newsRecyclerView;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.promoBar;
      PromoBannerView promoBar = ViewBindings.findChildViewById(rootView, id);
      if (promoBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentNewsListBinding((RelativeLayout) rootView, failureView, loadingProgress,
          newsRecyclerView, promoBar, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and never attaches.
   */
  public static FragmentNewsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here, not by the inflater, so the root is added to parent after inflation
   * and before bind. With attachToParent true, parent must be non-null.
   */
  public static FragmentNewsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
