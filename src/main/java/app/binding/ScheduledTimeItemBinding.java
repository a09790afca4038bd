package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

/**
 * Holds the views of the item_timelist_scheduled_time layout. Use
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the layout, or
 * {@link #bind(View)} when its views are already inflated.
 */
public final class ScheduledTimeItemBinding implements ViewBinding {
    /**
     * Held as RelativeLayout since bind casts the root to that type.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView destinationTextView;

    /**
     * an instance of {@link android.view.View}
     */
    public final View itemDivider;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView serviceTextView;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView timeTextView;

    /**
     * Only bind calls this, after every view was found.
     */
    private ScheduledTimeItemBinding(RelativeLayout rootView,
            TextView destinationTextView, View itemDivider,
            TextView serviceTextView, TextView timeTextView) {
        this.rootView = rootView;
        this.destinationTextView = destinationTextView;
        this.itemDivider = itemDivider;
        this.serviceTextView = serviceTextView;
        this.timeTextView = timeTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a layout XML and returns the corresponding binding object.
     * @param inflater the layout inflater used to inflate the layout XML
     * @param parent parent to be used for the inflated view hierarchy
     * @param attachToParent whether inflated hierarchy should be attached to the parent
     */
    public static ScheduledTimeItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the returned root is always the item's own
        // view; this is the shape a RecyclerView adapter needs, with attachToParent false.
        View rootView = inflater.inflate(R.layout.item_timelist_scheduled_time, parent, false);
        // True requires a non-null parent, else NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static ScheduledTimeItemBinding bind(View rootView) {
        int id;

        // Lookups stop at the first missing ID and throw NullPointerException naming it.
        id = R.id.destinationTextView;
        TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
        if (destinationTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.itemDivider;
        // Uncast because any View type is accepted for the divider.
        View itemDivider = ViewBindings.findChildViewById(rootView, id);
        if (itemDivider == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceTextView;
        TextView serviceTextView = ViewBindings.findChildViewById(rootView, id);
        if (serviceTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.timeTextView;
        TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
        if (timeTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Root must be a RelativeLayout or this cast throws.
        return new ScheduledTimeItemBinding((RelativeLayout) rootView, destinationTextView,
                itemDivider, serviceTextView, timeTextView);
    }
}
