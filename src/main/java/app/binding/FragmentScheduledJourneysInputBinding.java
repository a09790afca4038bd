/*
 * Wraps the fragment_scheduled_journeys_input layout as typed references to its twelve required
 * children, two of them StopInputView instances from the app's own stopinput package. inflate
 * builds the tree and passes it to bind. bind looks up each id in order and stops at the first
 * missing one; otherwise it feeds every view, plus the RelativeLayout root, into the private
 * constructor. Once built, the object holds only final references and never repeats a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScheduledJourneysInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout root;

  /**
   * All public fields are set once by the constructor and are non-null, because bind throws before
   * construction when any lookup fails.
   */
  public final LinearLayout dateTimeContainer;

  public final StopInputView destinationStopInputView;

  public final View inputDivider;

  public final TextView lastVisitedRoutesTextView;

  public final StopInputView originStopInputView;

  public final ImageView reverseRoutButton;

  public final RecyclerView routeDirectionsRecyclerView;

  public final TextView scheduleDatePicker;

  public final CardView scheduleJourneyInputContainer;

  public final TextView scheduleTimePicker;

  public final ImageView searchTimetableButton;

  public final RelativeLayout stopInputContainer;

  /**
   * Reachable only through bind, which guarantees that no argument is null.
   */
  private FragmentScheduledJourneysInputBinding(RelativeLayout root,
      LinearLayout dateTimeContainer, StopInputView destinationStopInputView, View inputDivider,
      TextView lastVisitedRoutesTextView, StopInputView originStopInputView,
      ImageView reverseRoutButton, RecyclerView routeDirectionsRecyclerView,
      TextView scheduleDatePicker, CardView scheduleJourneyInputContainer,
      TextView scheduleTimePicker, ImageView searchTimetableButton,
      RelativeLayout stopInputContainer) {
    this.root = root;
    this.dateTimeContainer = dateTimeContainer;
    this.destinationStopInputView = destinationStopInputView;
    this.inputDivider = inputDivider;
    this.lastVisitedRoutesTextView = lastVisitedRoutesTextView;
    this.originStopInputView = originStopInputView;
    this.reverseRoutButton = reverseRoutButton;
    this.routeDirectionsRecyclerView = routeDirectionsRecyclerView;
    this.scheduleDatePicker = scheduleDatePicker;
    this.scheduleJourneyInputContainer = scheduleJourneyInputContainer;
    this.scheduleTimePicker = scheduleTimePicker;
    this.searchTimetableButton = searchTimetableButton;
    this.stopInputContainer = stopInputContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passing a null parent means the inflated root receives no LayoutParams from a container.
   */
  public static FragmentScheduledJourneysInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws NullPointerException at parent.addView.
   */
  public static FragmentScheduledJourneysInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always the layout root. With true the
    // inflater would return parent instead, and bind would cast the parent rather than the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_scheduled_journeys_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view built from this layout. Lookups follow field order, and the first null ends
   * the search.
   */
  public static FragmentScheduledJourneysInputBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.dateTimeContainer;
      LinearLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the StopInputView result needs no explicit cast. A view
      // of another class under this id fails at the assignment with ClassCastException.
      id = R.id.destinationStopInputView;
      StopInputView destinationStopInputView = ViewBindings.findChildViewById(rootView, id);
      if (destinationStopInputView == null) {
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

      id = R.id.originStopInputView;
      StopInputView originStopInputView = ViewBindings.findChildViewById(rootView, id);
      if (originStopInputView == null) {
        break missingId;
      }

      // Example: if the five earlier views resolve but this one is missing, id is left at
      // reverseRoutButton's id and the routeDirectionsRecyclerView lookup never runs.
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

      id = R.id.scheduleDatePicker;
      TextView scheduleDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDatePicker == null) {
        break missingId;
      }

      id = R.id.scheduleJourneyInputContainer;
      CardView scheduleJourneyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleJourneyInputContainer == null) {
        break missingId;
      }

      id = R.id.scheduleTimePicker;
      TextView scheduleTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimePicker == null) {
        break missingId;
      }

      id = R.id.searchTimetableButton;
      ImageView searchTimetableButton = ViewBindings.findChildViewById(rootView, id);
      if (searchTimetableButton == null) {
        break missingId;
      }

      id = R.id.stopInputContainer;
      RelativeLayout stopInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopInputContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentScheduledJourneysInputBinding((RelativeLayout) rootView, dateTimeContainer,
          destinationStopInputView, inputDivider, lastVisitedRoutesTextView, originStopInputView,
          reverseRoutButton, routeDirectionsRecyclerView, scheduleDatePicker,
          scheduleJourneyInputContainer, scheduleTimePicker, searchTimetableButton,
          stopInputContainer);
    }
    // id here is the first id that returned null, and getResourceName renders it as a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
