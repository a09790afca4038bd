/*
 * Binds the fragment_map_gms layout to thirteen typed views: twelve child views found by id plus
 * the FrameLayout root itself, exposed both as rootFrame and through getRoot. inflate builds the
 * tree from the resource, optionally adds it to the given parent, and hands the root to bind. bind
 * either fills every field or throws a NullPointerException naming the first missing id, so
 * callers can use the fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.gms.map.MapViewWrapper;
import com.calrofen.interurbanos.view.ClearableEditText;

public final class FragmentMapGmsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView backButton;

  public final ProgressBar loadingProgress;

  public final MaterialButton locationButton;

  public final MapViewWrapper mapView;

  public final LinearLayout openValriNexButton;

  /**
   * Same object as rootView and the value of getRoot(). It is not looked up by id but taken from
   * the root passed to bind.
   */
  public final FrameLayout rootFrame;

  public final FrameLayout searchBackground;

  public final LinearLayout searchBar;

  public final RelativeLayout searchContainer;

  public final ClearableEditText searchEditText;

  public final ImageView searchIcon;

  public final RecyclerView searchResultsRecyclerView;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  public final View snackbarAnchor;

  private FragmentMapGmsBinding(FrameLayout rootView, ImageView backButton,
      ProgressBar loadingProgress, MaterialButton locationButton, MapViewWrapper mapView,
      LinearLayout openValriNexButton, FrameLayout rootFrame, FrameLayout searchBackground,
      LinearLayout searchBar, RelativeLayout searchContainer, ClearableEditText searchEditText,
      ImageView searchIcon, RecyclerView searchResultsRecyclerView, View snackbarAnchor) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingProgress = loadingProgress;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.openValriNexButton = openValriNexButton;
    this.rootFrame = rootFrame;
    this.searchBackground = searchBackground;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.snackbarAnchor = snackbarAnchor;
  }

  /**
   * The lookups run in field order, from backButton to snackbarAnchor. Each one reassigns id
   * before searching, so when a search fails and breaks out of the block, id names exactly that
   * view. For example, a layout lacking searchIcon yields an exception naming searchIcon, even if
   * later views are missing as well.
   */
  public static FragmentMapGmsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.locationButton;
      MaterialButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.openValriNexButton;
      LinearLayout openValriNexButton = ViewBindings.findChildViewById(rootView, id);
      if (openValriNexButton == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so it needs no null check. A root that is
      // not a FrameLayout raises ClassCastException before the remaining lookups.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.searchBackground;
      FrameLayout searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      return new FragmentMapGmsBinding((FrameLayout) rootView, backButton, loadingProgress,
          locationButton, mapView, openValriNexButton, rootFrame, searchBackground, searchBar,
          searchContainer, searchEditText, searchIcon, searchResultsRecyclerView, snackbarAnchor);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentMapGmsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with addView only when attachToParent is true, so bind always receives the
   * inflated root either way. A null parent is allowed only when attachToParent is false.
   */
  public static FragmentMapGmsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_gms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
