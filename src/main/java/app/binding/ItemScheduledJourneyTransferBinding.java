/*
 * Binds the item_scheduled_journey_transfer layout to final non-null fields. It uses the same
 * seven child IDs as ItemScheduledJourneyBinding and adds nonStopTextView, three transfer
 * TextViews and transferTimesContainer. inflate hands the unattached root to bind. bind requires
 * all twelve children and a RelativeLayout root, and it throws with the first missing ID when any
 * child is absent. Once built, an instance never changes which views it refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemScheduledJourneyTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout journeyContainer;

  /**
   * bind requires this like every other field; there is no optional lookup in this class.
   */
  @NonNull
  public final TextView nonStopTextView;

  @NonNull
  public final TextView originArrivalTime;

  @NonNull
  public final TextView originDepartureTime;

  @NonNull
  public final TextView originServiceTextView;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView totalTripTime;

  @NonNull
  public final TextView transferArrivalTime;

  @NonNull
  public final TextView transferDepartureTime;

  @NonNull
  public final TextView transferServiceTextView;

  /**
   * Like journeyContainer, a LinearLayout, found by its own ID within the same root.
   */
  @NonNull
  public final LinearLayout transferTimesContainer;

  /**
   * Private; bind calls it only once all twelve lookups have returned non-null views.
   */
  private ItemScheduledJourneyTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemDivider, @NonNull LinearLayout journeyContainer,
      @NonNull TextView nonStopTextView, @NonNull TextView originArrivalTime,
      @NonNull TextView originDepartureTime, @NonNull TextView originServiceTextView,
      @NonNull TextView remainingTime, @NonNull TextView totalTripTime,
      @NonNull TextView transferArrivalTime, @NonNull TextView transferDepartureTime,
      @NonNull TextView transferServiceTextView, @NonNull LinearLayout transferTimesContainer) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.journeyContainer = journeyContainer;
    this.nonStopTextView = nonStopTextView;
    this.originArrivalTime = originArrivalTime;
    this.originDepartureTime = originDepartureTime;
    this.originServiceTextView = originServiceTextView;
    this.remainingTime = remainingTime;
    this.totalTripTime = totalTripTime;
    this.transferArrivalTime = transferArrivalTime;
    this.transferDepartureTime = transferDepartureTime;
    this.transferServiceTextView = transferServiceTextView;
    this.transferTimesContainer = transferTimesContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledJourneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item's root rather than the parent; attaching is
    // done afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scheduled_journey_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks follow field order, so with nonStopTextView missing the third check fails and its name
   * is reported, even if later transfer views are missing too.
   */
  @NonNull
  public static ItemScheduledJourneyTransferBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block before the return, with id still set to the failing ID for the
    // message below.
    missingId: {
      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.journeyContainer;
      LinearLayout journeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyContainer == null) {
        break missingId;
      }

      id = R.id.nonStopTextView;
      TextView nonStopTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonStopTextView == null) {
        break missingId;
      }

      id = R.id.originArrivalTime;
      TextView originArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (originArrivalTime == null) {
        break missingId;
      }

      id = R.id.originDepartureTime;
      TextView originDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (originDepartureTime == null) {
        break missingId;
      }

      id = R.id.originServiceTextView;
      TextView originServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originServiceTextView == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.totalTripTime;
      TextView totalTripTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTripTime == null) {
        break missingId;
      }

      id = R.id.transferArrivalTime;
      TextView transferArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (transferArrivalTime == null) {
        break missingId;
      }

      id = R.id.transferDepartureTime;
      TextView transferDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (transferDepartureTime == null) {
        break missingId;
      }

      id = R.id.transferServiceTextView;
      TextView transferServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferServiceTextView == null) {
        break missingId;
      }

      id = R.id.transferTimesContainer;
      LinearLayout transferTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferTimesContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is some other view type.
      return new ItemScheduledJourneyTransferBinding((RelativeLayout) rootView, itemDivider,
          journeyContainer, nonStopTextView, originArrivalTime, originDepartureTime,
          originServiceTextView, remainingTime, totalTripTime, transferArrivalTime,
          transferDepartureTime, transferServiceTextView, transferTimesContainer);
    }
    // The numeric ID becomes its full resource name, and the NullPointerException ensures no
    // half-bound instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
