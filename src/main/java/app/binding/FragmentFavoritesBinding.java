/*
 * Binds the fragment_favorites layout, whose root is a CoordinatorLayout, to six typed child views
 * held in public final fields. inflate creates the tree without attaching it, optionally adds it
 * to the parent itself, then calls bind. bind either finds every child by id or throws, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrofen.barcelona.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout bannerMenu;

  public final CardView bannerMenuContainer;

  public final TextView emptyFavoritesTitle;

  public final RecyclerView favouritesRecyclerView;

  public final CollapsingToolbarLayout toolbarLayout;

  public final AppBarLayout transportsBar;

  private FragmentFavoritesBinding(CoordinatorLayout rootView, LinearLayout bannerMenu,
      CardView bannerMenuContainer, TextView emptyFavoritesTitle, RecyclerView favouritesRecyclerView,
      CollapsingToolbarLayout toolbarLayout, AppBarLayout transportsBar) {
    this.rootView = rootView;
    this.bannerMenu = bannerMenu;
    this.bannerMenuContainer = bannerMenuContainer;
    this.emptyFavoritesTitle = emptyFavoritesTitle;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.toolbarLayout = toolbarLayout;
    this.transportsBar = transportsBar;
  }

  /**
   * Checks the six ids in a fixed order and stops at the first miss. For example, if both
   * bannerMenu and transportsBar are absent, the message names only bannerMenu, because the later
   * lookups never run.
   */
  public static FragmentFavoritesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannerMenu;
      LinearLayout bannerMenu = ViewBindings.findChildViewById(rootView, id);
      if (bannerMenu == null) {
        break missingId;
      }

      id = R.id.bannerMenuContainer;
      CardView bannerMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerMenuContainer == null) {
        break missingId;
      }

      id = R.id.emptyFavoritesTitle;
      TextView emptyFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.favouritesRecyclerView;
      RecyclerView favouritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transportsBar;
      AppBarLayout transportsBar = ViewBindings.findChildViewById(rootView, id);
      if (transportsBar == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((CoordinatorLayout) rootView, bannerMenu,
          bannerMenuContainer, emptyFavoritesTitle, favouritesRecyclerView, toolbarLayout,
          transportsBar);
    }
    // Reached only through a break, when id still holds the id of the view that was not found. Its
    // resource name makes the NullPointerException message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added by hand, so bind runs on the inflated root rather than
   * on the parent, which inflate would return when attaching. When attachToParent is true, parent
   * must not be null.
   */
  public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
