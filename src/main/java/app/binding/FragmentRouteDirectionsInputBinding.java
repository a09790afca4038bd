/*
 * Binds the views of the fragment_route_directions_input layout, rooted in a RelativeLayout, to
 * typed non-null fields. Both inflate overloads end in bind. bind either finds all ten children by
 * ID and builds the instance through the private constructor, or throws with the name of the first
 * child it could not find. Fields are assigned once and never change, and getRoot returns the same
 * root view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;

public final class FragmentRouteDirectionsInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StopInputView destinationStopInputView;

  @NonNull
  public final ImageView dummyButton;

  /**
   * Declared as a plain View, so whatever view class the layout uses for this ID satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View inputDivider;

  @NonNull
  public final TextView lastVisitedRoutesTextView;

  @NonNull
  public final LinearLayout originInputContainer;

  @NonNull
  public final StopInputView originStopInputView;

  @NonNull
  public final ImageView reverseRoutButton;

  /**
   * Shares its ID name with the list in FragmentRouteDirectionsBinding, but bind searches only
   * beneath this layout's root, so each binding resolves its own view.
   */
  @NonNull
  public final RecyclerView routeDirectionsRecyclerView;

  @NonNull
  public final CardView scheduleJourneyInputContainer;

  @NonNull
  public final ImageView searchTimetableButton;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentRouteDirectionsInputBinding(@NonNull RelativeLayout rootView,
      @NonNull StopInputView destinationStopInputView, @NonNull ImageView dummyButton,
      @NonNull View inputDivider, @NonNull TextView lastVisitedRoutesTextView,
      @NonNull LinearLayout originInputContainer, @NonNull StopInputView originStopInputView,
      @NonNull ImageView reverseRoutButton, @NonNull RecyclerView routeDirectionsRecyclerView,
      @NonNull CardView scheduleJourneyInputContainer, @NonNull ImageView searchTimetableButton) {
    this.rootView = rootView;
    this.destinationStopInputView = destinationStopInputView;
    this.dummyButton = dummyButton;
    this.inputDivider = inputDivider;
    this.lastVisitedRoutesTextView = lastVisitedRoutesTextView;
    this.originInputContainer = originInputContainer;
    this.originStopInputView = originStopInputView;
    this.reverseRoutButton = reverseRoutButton;
    this.routeDirectionsRecyclerView = routeDirectionsRecyclerView;
    this.scheduleJourneyInputContainer = scheduleJourneyInputContainer;
    this.searchTimetableButton = searchTimetableButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteDirectionsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDirectionsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root, which bind needs;
    // attaching happens separately through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_directions_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so among several missing IDs the earliest one is reported; if
   * dummyButton and searchTimetableButton were both absent, dummyButton, which is checked second,
   * would be named.
   */
  @NonNull
  public static FragmentRouteDirectionsInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block with id holding the ID that failed, which skips the return.
    missingId: {
      id = R.id.destinationStopInputView;
      StopInputView destinationStopInputView = ViewBindings.findChildViewById(rootView, id);
      if (destinationStopInputView == null) {
        break missingId;
      }

      id = R.id.dummyButton;
      ImageView dummyButton = ViewBindings.findChildViewById(rootView, id);
      if (dummyButton == null) {
        break missingId;
      }

      id = R.id.inputDivider;
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }

      id = R.id.lastVisitedRoutesTextView;
      TextView lastVisitedRoutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitedRoutesTextView == null) {
        break missingId;
      }

      id = R.id.originInputContainer;
      LinearLayout originInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (originInputContainer == null) {
        break missingId;
      }

      id = R.id.originStopInputView;
      StopInputView originStopInputView = ViewBindings.findChildViewById(rootView, id);
      if (originStopInputView == null) {
        break missingId;
      }

      id = R.id.reverseRoutButton;
      ImageView reverseRoutButton = ViewBindings.findChildViewById(rootView, id);
      if (reverseRoutButton == null) {
        break missingId;
      }

      id = R.id.routeDirectionsRecyclerView;
      RecyclerView routeDirectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routeDirectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleJourneyInputContainer;
      CardView scheduleJourneyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleJourneyInputContainer == null) {
        break missingId;
      }

      id = R.id.searchTimetableButton;
      ImageView searchTimetableButton = ViewBindings.findChildViewById(rootView, id);
      if (searchTimetableButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentRouteDirectionsInputBinding((RelativeLayout) rootView,
          destinationStopInputView, dummyButton, inputDivider, lastVisitedRoutesTextView,
          originInputContainer, originStopInputView, reverseRoutButton, routeDirectionsRecyclerView,
          scheduleJourneyInputContainer, searchTimetableButton);
    }
    // Turns the failing ID into its full resource name for the message; throwing
    // NullPointerException here means no partly bound instance escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
