/*
 * Binds the item_scheduled_journey layout to typed fields: a divider View, a LinearLayout and five
 * TextViews under a RelativeLayout root. inflate produces the root and passes it to bind. bind
 * looks up all seven children and constructs the instance only if every one is found; otherwise it
 * throws with the first missing ID. The fields are final, so a bound instance keeps pointing at
 * the same views for its lifetime.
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

public final class ItemScheduledJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view class for this ID without bind
   * failing.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout journeyContainer;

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

  /**
   * Private; instances come only from bind, after all seven references have been checked for null.
   */
  private ItemScheduledJourneyBinding(@NonNull RelativeLayout rootView, @NonNull View itemDivider,
      @NonNull LinearLayout journeyContainer, @NonNull TextView originArrivalTime,
      @NonNull TextView originDepartureTime, @NonNull TextView originServiceTextView,
      @NonNull TextView remainingTime, @NonNull TextView totalTripTime) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.journeyContainer = journeyContainer;
    this.originArrivalTime = originArrivalTime;
    this.originDepartureTime = originDepartureTime;
    this.originServiceTextView = originServiceTextView;
    this.remainingTime = remainingTime;
    this.totalTripTime = totalTripTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps root as the item's own RelativeLayout rather than the
    // parent; a true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scheduled_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in field order; with both originArrivalTime and totalTripTime missing, the
   * third check fails first and originArrivalTime is the name reported.
   */
  @NonNull
  public static ItemScheduledJourneyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw with id
    // unchanged.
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

      // All seven children exist at this point; the cast still requires the root itself to be a
      // RelativeLayout.
      return new ItemScheduledJourneyBinding((RelativeLayout) rootView, itemDivider,
          journeyContainer, originArrivalTime, originDepartureTime, originServiceTextView,
          remainingTime, totalTripTime);
    }
    // getResourceName gives the readable name of the failing ID so the exception points at the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
