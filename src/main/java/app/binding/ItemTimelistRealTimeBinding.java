/*
 * Binds the item_timelist_real_time layout, whose root is a RelativeLayout, and keeps thirteen
 * child views as public final fields, set once in the private constructor and never reassigned.
 * inflate creates the tree without attaching it and then calls bind. bind looks each child up by
 * id in the order the fields are declared, and it builds the binding only when every lookup finds
 * a view. Callers read the fields directly; nothing here changes the views' contents or
 * visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemTimelistRealTimeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout destinationContainer;

  public final TextView destinationTextView;

  /**
   * Typed as plain View, so the view with this id may be of any widget class; for the other
   * fields, a view of an unexpected class makes the assignment in bind throw ClassCastException.
   */
  public final View itemDivider;

  public final RelativeLayout mainTime;

  /**
   * The three platform and three time TextViews are numbered 1 to 3, and each has its own id and
   * its own lookup in bind, so a layout must supply all six.
   */
  public final TextView platformTextView1;

  public final TextView platformTextView2;

  public final TextView platformTextView3;

  public final TextView serviceTextView;

  public final TextView serviceTextViewGhost;

  public final TextView timeTextView1;

  public final TextView timeTextView2;

  public final TextView timeTextView3;

  public final RelativeLayout timesContainer;

  private ItemTimelistRealTimeBinding(RelativeLayout rootView, RelativeLayout destinationContainer,
      TextView destinationTextView, View itemDivider, RelativeLayout mainTime,
      TextView platformTextView1, TextView platformTextView2, TextView platformTextView3,
      TextView serviceTextView, TextView serviceTextViewGhost, TextView timeTextView1,
      TextView timeTextView2, TextView timeTextView3, RelativeLayout timesContainer) {
    this.rootView = rootView;
    this.destinationContainer = destinationContainer;
    this.destinationTextView = destinationTextView;
    this.itemDivider = itemDivider;
    this.mainTime = mainTime;
    this.platformTextView1 = platformTextView1;
    this.platformTextView2 = platformTextView2;
    this.platformTextView3 = platformTextView3;
    this.serviceTextView = serviceTextView;
    this.serviceTextViewGhost = serviceTextViewGhost;
    this.timeTextView1 = timeTextView1;
    this.timeTextView2 = timeTextView2;
    this.timeTextView3 = timeTextView3;
    this.timesContainer = timesContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added through
   * parent.addView after inflation; with false, parent only lends layout params.
   */
  public static ItemTimelistRealTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timelist_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimelistRealTimeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a lookup returns null the value left in
      // id is exactly the one reported below. Example: if destinationContainer and
      // destinationTextView resolve but itemDivider does not, the block is left with id set to
      // R.id.itemDivider and no later lookup is tried.
      id = R.id.destinationContainer;
      RelativeLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationContainer == null) {
        break missingId;
      }

      id = R.id.destinationTextView;
      TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.mainTime;
      RelativeLayout mainTime = ViewBindings.findChildViewById(rootView, id);
      if (mainTime == null) {
        break missingId;
      }

      id = R.id.platformTextView1;
      TextView platformTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (platformTextView1 == null) {
        break missingId;
      }

      id = R.id.platformTextView2;
      TextView platformTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (platformTextView2 == null) {
        break missingId;
      }

      id = R.id.platformTextView3;
      TextView platformTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (platformTextView3 == null) {
        break missingId;
      }

      id = R.id.serviceTextView;
      TextView serviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextView == null) {
        break missingId;
      }

      id = R.id.serviceTextViewGhost;
      TextView serviceTextViewGhost = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextViewGhost == null) {
        break missingId;
      }

      id = R.id.timeTextView1;
      TextView timeTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView1 == null) {
        break missingId;
      }

      id = R.id.timeTextView2;
      TextView timeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView2 == null) {
        break missingId;
      }

      id = R.id.timeTextView3;
      TextView timeTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView3 == null) {
        break missingId;
      }

      id = R.id.timesContainer;
      RelativeLayout timesContainer = ViewBindings.findChildViewById(rootView, id);
      if (timesContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; the cast to RelativeLayout
      // is the last check and throws ClassCastException for any other root type.
      return new ItemTimelistRealTimeBinding((RelativeLayout) rootView, destinationContainer,
          destinationTextView, itemDivider, mainTime, platformTextView1, platformTextView2,
          platformTextView3, serviceTextView, serviceTextViewGhost, timeTextView1, timeTextView2,
          timeTextView3, timesContainer);
    }
    // Runs only after a break, so id holds the first missing view's id, and the thrown
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
