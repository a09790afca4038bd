/*
 * Binds the fragment_timelist layout, a FrameLayout root with eleven child views: a
 * BannerMessageView, a FlowLayout servicesContainer with an expand ImageView, a CardView stop-info
 * block with its code, name, icon, progress bar and text container, a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the tree and passes it to bind, which checks each child in a fixed
 * order and only then constructs the binding. Its public final fields are its only state and do
 * not change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.BannerMessageView;
import com.wefika.flowlayout.FlowLayout;

public final class TimelistFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Comes from the view with id bannerMessage; the field name adds a View suffix, so a
   * missing-view error reports bannerMessage and not this field's name.
   */
  public final BannerMessageView bannerMessageView;

  public final ImageView buttonServicesExpand;

  /**
   * FlowLayout comes from the com.wefika.flowlayout library; the view under servicesContainer must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final FlowLayout servicesContainer;

  public final CardView stopInfoBlock;

  public final TextView stopInfoCode;

  public final ImageView stopInfoIcon;

  public final TextView stopInfoName;

  public final ProgressBar stopInfoProgressBar;

  public final LinearLayout stopInfoTexts;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView timeListRecyclerView;

  private TimelistFragmentBinding(FrameLayout rootView, BannerMessageView bannerMessageView,
      ImageView buttonServicesExpand, FlowLayout servicesContainer, CardView stopInfoBlock,
      TextView stopInfoCode, ImageView stopInfoIcon, TextView stopInfoName,
      ProgressBar stopInfoProgressBar, LinearLayout stopInfoTexts,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView timeListRecyclerView) {
    this.rootView = rootView;
    this.bannerMessageView = bannerMessageView;
    this.buttonServicesExpand = buttonServicesExpand;
    this.servicesContainer = servicesContainer;
    this.stopInfoBlock = stopInfoBlock;
    this.stopInfoCode = stopInfoCode;
    this.stopInfoIcon = stopInfoIcon;
    this.stopInfoName = stopInfoName;
    this.stopInfoProgressBar = stopInfoProgressBar;
    this.stopInfoTexts = stopInfoTexts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeListRecyclerView = timeListRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument overload: there is no parent, so the root gets no container layout params and
   * is never attached, and the caller must place getRoot() itself.
   */
  public static TimelistFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimelistFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimelistFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: bind checks bannerMessage first and
      // timeListRecyclerView last. Example: if both stopInfoName and swipeRefreshLayout are
      // absent, the block is left at stopInfoName and only that name appears in the exception.
      id = R.id.bannerMessage;
      BannerMessageView bannerMessageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessageView == null) {
        break missingId;
      }

      id = R.id.buttonServicesExpand;
      ImageView buttonServicesExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonServicesExpand == null) {
        break missingId;
      }

      id = R.id.servicesContainer;
      FlowLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.stopInfoBlock;
      CardView stopInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoBlock == null) {
        break missingId;
      }

      id = R.id.stopInfoCode;
      TextView stopInfoCode = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoCode == null) {
        break missingId;
      }

      id = R.id.stopInfoIcon;
      ImageView stopInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoIcon == null) {
        break missingId;
      }

      id = R.id.stopInfoName;
      TextView stopInfoName = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoName == null) {
        break missingId;
      }

      id = R.id.stopInfoProgressBar;
      ProgressBar stopInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.stopInfoTexts;
      LinearLayout stopInfoTexts = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoTexts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timeListRecyclerView;
      RecyclerView timeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeListRecyclerView == null) {
        break missingId;
      }

      // All eleven views have been found by this point; the root cast to FrameLayout still throws
      // ClassCastException when the layout's top element is of another type.
      return new TimelistFragmentBinding((FrameLayout) rootView, bannerMessageView,
          buttonServicesExpand, servicesContainer, stopInfoBlock, stopInfoCode, stopInfoIcon,
          stopInfoName, stopInfoProgressBar, stopInfoTexts, swipeRefreshLayout, timeListRecyclerView);
    }
    // id still holds the value assigned just before the failing lookup, because every step assigns
    // it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
