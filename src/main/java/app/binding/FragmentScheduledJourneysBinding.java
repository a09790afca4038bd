/*
 * Wraps the fragment_scheduled_journeys layout as a set of typed view references, so callers reach
 * each child without doing their own lookups. Either inflate overload passes the freshly inflated
 * tree to bind. bind resolves all twenty-one required children in a fixed order and then hands
 * them, with the root, to the private constructor. Nothing changes after construction, because
 * each field is final and set exactly once. A layout whose root is not a RelativeLayout, or that
 * lacks any listed id, makes bind throw instead of returning a partly filled object.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScheduledJourneysBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind.
   */
  private final RelativeLayout root;

  /**
   * Every public field below is non-null once the object exists, because bind throws before
   * construction if any lookup returns null.
   */
  public final FrameLayout destinationIcon;

  public final FrameLayout destinationIndicator;

  public final TextView destinationStopNameTextView;

  public final ImageView firstIcon;

  public final LinearLayout headersContainer;

  public final RelativeLayout messageContainer;

  public final ImageView messageImageView;

  public final TextView messageTextView;

  public final TextView originStopNameTextView;

  public final ImageView reverseRoutButton;

  public final View routeLine;

  public final CardView scheduleJourneyInputContainer;

  public final RecyclerView scheduledJourneysRecyclerView;

  public final ImageView secondIcon;

  public final ImageView serviceIcon;

  public final ProgressBar stopInfoProgressBar;

  public final ImageView thirdIcon;

  public final LinearLayout tranferContainer;

  public final FrameLayout transferIcon;

  public final FrameLayout transferIndicator;

  public final TextView transferStopNameTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. It only stores references and does no work of its own.
   */
  private FragmentScheduledJourneysBinding(RelativeLayout root, FrameLayout destinationIcon,
      FrameLayout destinationIndicator, TextView destinationStopNameTextView,
      ImageView firstIcon, LinearLayout headersContainer, RelativeLayout messageContainer,
      ImageView messageImageView, TextView messageTextView, TextView originStopNameTextView,
      ImageView reverseRoutButton, View routeLine, CardView scheduleJourneyInputContainer,
      RecyclerView scheduledJourneysRecyclerView, ImageView secondIcon, ImageView serviceIcon,
      ProgressBar stopInfoProgressBar, ImageView thirdIcon, LinearLayout tranferContainer,
      FrameLayout transferIcon, FrameLayout transferIndicator, TextView transferStopNameTextView) {
    this.root = root;
    this.destinationIcon = destinationIcon;
    this.destinationIndicator = destinationIndicator;
    this.destinationStopNameTextView = destinationStopNameTextView;
    this.firstIcon = firstIcon;
    this.headersContainer = headersContainer;
    this.messageContainer = messageContainer;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
    this.originStopNameTextView = originStopNameTextView;
    this.reverseRoutButton = reverseRoutButton;
    this.routeLine = routeLine;
    this.scheduleJourneyInputContainer = scheduleJourneyInputContainer;
    this.scheduledJourneysRecyclerView = scheduledJourneysRecyclerView;
    this.secondIcon = secondIcon;
    this.serviceIcon = serviceIcon;
    this.stopInfoProgressBar = stopInfoProgressBar;
    this.thirdIcon = thirdIcon;
    this.tranferContainer = tranferContainer;
    this.transferIcon = transferIcon;
    this.transferIndicator = transferIndicator;
    this.transferStopNameTextView = transferStopNameTextView;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers need no cast. It
   * returns the stored field itself.
   */
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the layout root gets no LayoutParams derived
   * from a container. For a view that will live inside a known container, the three-argument form
   * lets the inflater build matching LayoutParams.
   */
  public static FragmentScheduledJourneysBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is then
   * called directly and a null parent throws NullPointerException.
   */
  public static FragmentScheduledJourneysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to create LayoutParams and attaching
    // is done separately below. This keeps the returned view equal to the layout's own root; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_scheduled_journeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree was built from this layout, such as an already-inflated
   * fragment view. The lookups run in declaration order and stop at the first absent id.
   */
  public static FragmentScheduledJourneysBinding bind(View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels and variables in separate namespaces, so the two do not clash.
    missingId: {
      // For example, if the first three views resolve but firstIcon is absent, id holds the
      // firstIcon id when the break fires and no later lookup runs.
      id = R.id.destinationIcon;
      FrameLayout destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destinationIndicator;
      FrameLayout destinationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (destinationIndicator == null) {
        break missingId;
      }

      id = R.id.destinationStopNameTextView;
      TextView destinationStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationStopNameTextView == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.headersContainer;
      LinearLayout headersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headersContainer == null) {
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

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.reverseRoutButton;
      ImageView reverseRoutButton = ViewBindings.findChildViewById(rootView, id);
      if (reverseRoutButton == null) {
        break missingId;
      }

      // routeLine is typed as plain View, so any view class under this id satisfies the lookup and
      // only its presence is checked.
      id = R.id.routeLine;
      View routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      id = R.id.scheduleJourneyInputContainer;
      CardView scheduleJourneyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleJourneyInputContainer == null) {
        break missingId;
      }

      id = R.id.scheduledJourneysRecyclerView;
      RecyclerView scheduledJourneysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledJourneysRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.stopInfoProgressBar;
      ProgressBar stopInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stopInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.tranferContainer;
      LinearLayout tranferContainer = ViewBindings.findChildViewById(rootView, id);
      if (tranferContainer == null) {
        break missingId;
      }

      id = R.id.transferIcon;
      FrameLayout transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transferIndicator;
      FrameLayout transferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transferIndicator == null) {
        break missingId;
      }

      id = R.id.transferStopNameTextView;
      TextView transferStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferStopNameTextView == null) {
        break missingId;
      }

      // Reaching this line means all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentScheduledJourneysBinding((RelativeLayout) rootView, destinationIcon,
          destinationIndicator, destinationStopNameTextView, firstIcon, headersContainer,
          messageContainer, messageImageView, messageTextView, originStopNameTextView,
          reverseRoutButton, routeLine, scheduleJourneyInputContainer, scheduledJourneysRecyclerView,
          secondIcon, serviceIcon, stopInfoProgressBar, thirdIcon, tranferContainer, transferIcon,
          transferIndicator, transferStopNameTextView);
    }
    // Reached only via a break, so id is always the first id that came back null. getResourceName
    // turns it into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the message names
    // the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
