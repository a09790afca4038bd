/*
 * Gives typed, non-null access to the views of the fragment_route_directions layout, whose root is
 * a RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or call bind on a view they already have. bind resolves every child
 * by ID and then either returns a fully populated instance or throws, so no instance ever holds a
 * null field. The fields are final and set once in the private constructor, and getRoot hands back
 * the same root that bind received, so the caller can place it in a hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

public final class FragmentRouteDirectionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View return type of
   * ViewBinding to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView destinationServiceImageView;

  @NonNull
  public final ServicesFlowLayout destinationServicesContainer;

  @NonNull
  public final TextView destinationStopNameTextView;

  @NonNull
  public final LinearLayout destinationStopView;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView originServiceImageView;

  @NonNull
  public final ServicesFlowLayout originServicesContainer;

  @NonNull
  public final TextView originStopNameTextView;

  @NonNull
  public final LinearLayout originStopView;

  @NonNull
  public final CardView routeDirectionsContainer;

  @NonNull
  public final RecyclerView routeDirectionsRecyclerView;

  @NonNull
  public final ProgressBar stopInfoProgressBar;

  /**
   * Private, so bind is the only way to build an instance; bind passes only references it has
   * already checked for null, which is what makes the NonNull annotations on the fields hold.
   */
  private FragmentRouteDirectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView destinationServiceImageView,
      @NonNull ServicesFlowLayout destinationServicesContainer,
      @NonNull TextView destinationStopNameTextView, @NonNull LinearLayout destinationStopView,
      @NonNull RelativeLayout messageContainer, @NonNull ImageView messageImageView,
      @NonNull TextView messageTextView, @NonNull ImageView originServiceImageView,
      @NonNull ServicesFlowLayout originServicesContainer, @NonNull TextView originStopNameTextView,
      @NonNull LinearLayout originStopView, @NonNull CardView routeDirectionsContainer,
      @NonNull RecyclerView routeDirectionsRecyclerView, @NonNull ProgressBar stopInfoProgressBar) {
    this.rootView = rootView;
    this.destinationServiceImageView = destinationServiceImageView;
    this.destinationServicesContainer = destinationServicesContainer;
    this.destinationStopNameTextView = destinationStopNameTextView;
    this.destinationStopView = destinationStopView;
    this.messageContainer = messageContainer;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
    this.originServiceImageView = originServiceImageView;
    this.originServicesContainer = originServicesContainer;
    this.originStopNameTextView = originStopNameTextView;
    this.originStopView = originStopView;
    this.routeDirectionsContainer = routeDirectionsContainer;
    this.routeDirectionsRecyclerView = routeDirectionsRecyclerView;
    this.stopInfoProgressBar = stopInfoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRouteDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflate with attachToRoot true would return the parent
    // instead of the layout root, and bind needs the layout root; passing parent still lets the
    // inflater build layout params suited to the parent's type.
    View root = inflater.inflate(R.layout.fragment_route_directions, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fourteen children in field order and stops at the first one not found; for example,
   * if a layout lacked both messageContainer and stopInfoProgressBar, the exception would name
   * messageContainer, because it is checked fifth.
   */
  @NonNull
  public static FragmentRouteDirectionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each break jumps past the return straight to the throw below, leaving id set
    // to the ID that failed.
    missingId: {
      id = R.id.destinationServiceImageView;
      // The lookup searches beneath rootView and returns null on a miss instead of throwing, which
      // is what lets each check fall through to the labeled break.
      ImageView destinationServiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (destinationServiceImageView == null) {
        break missingId;
      }

      id = R.id.destinationServicesContainer;
      ServicesFlowLayout destinationServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationServicesContainer == null) {
        break missingId;
      }

      id = R.id.destinationStopNameTextView;
      TextView destinationStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationStopNameTextView == null) {
        break missingId;
      }

      id = R.id.destinationStopView;
      LinearLayout destinationStopView = ViewBindings.findChildViewById(rootView, id);
      if (destinationStopView == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.originServiceImageView;
      ImageView originServiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (originServiceImageView == null) {
        break missingId;
      }

      id = R.id.originServicesContainer;
      ServicesFlowLayout originServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (originServicesContainer == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.originStopView;
      LinearLayout originStopView = ViewBindings.findChildViewById(rootView, id);
      if (originStopView == null) {
        break missingId;
      }

      id = R.id.routeDirectionsContainer;
      CardView routeDirectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeDirectionsContainer == null) {
        break missingId;
      }

      id = R.id.routeDirectionsRecyclerView;
      RecyclerView routeDirectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routeDirectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.stopInfoProgressBar;
      ProgressBar stopInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoProgressBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException for any other root type.
      return new FragmentRouteDirectionsBinding((RelativeLayout) rootView,
          destinationServiceImageView, destinationServicesContainer, destinationStopNameTextView,
          destinationStopView, messageContainer, messageImageView, messageTextView,
          originServiceImageView, originServicesContainer, originStopNameTextView, originStopView,
          routeDirectionsContainer, routeDirectionsRecyclerView, stopInfoProgressBar);
    }
    // id is assigned before each lookup, so here it always holds the one that failed;
    // getResourceName turns it into the package-qualified package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that binding is all-or-nothing: callers never receive a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
