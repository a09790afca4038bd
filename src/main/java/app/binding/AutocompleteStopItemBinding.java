package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

/**
 * Holds the views of the item_autocomplete_stop layout. Use
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the layout, or
 * {@link #bind(View)} when its views are already inflated.
 */
public final class AutocompleteStopItemBinding implements ViewBinding {
    /**
     * RelativeLayout because bind casts the root to it.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout itemContainer;

    /**
     * an instance of {@link android.view.View}
     */
    public final View itemDivider;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView originStopNameTextView;

    /**
     * an instance of {@link android.widget.FrameLayout}
     */
    public final FrameLayout serviceIconBackground;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView serviceImageView;

    /**
     * an instance of {@link com.calrofen.interurbanos.view.ServicesFlowLayout}
     */
    public final ServicesFlowLayout servicesContainerList;

    /**
     * Private so instances always hold all six views.
     */
    private AutocompleteStopItemBinding(RelativeLayout rootView,
            LinearLayout itemContainer, View itemDivider,
            TextView originStopNameTextView, FrameLayout serviceIconBackground,
            ImageView serviceImageView,
            ServicesFlowLayout servicesContainerList) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.itemDivider = itemDivider;
        this.originStopNameTextView = originStopNameTextView;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceImageView = serviceImageView;
        this.servicesContainerList = servicesContainerList;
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
    public static AutocompleteStopItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return is the item root; attach is done by hand below when
        // asked.
        View rootView = inflater.inflate(R.layout.item_autocomplete_stop, parent, false);
        // True needs a non-null parent, else NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static AutocompleteStopItemBinding bind(View rootView) {
        // Reused so the thrown message names the missing ID.
        int id;

        id = R.id.itemContainer;
        LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
        if (itemContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.itemDivider;
        // Uncast, any View type is accepted.
        View itemDivider = ViewBindings.findChildViewById(rootView, id);
        if (itemDivider == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.originStopNameTextView;
        TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (originStopNameTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceIconBackground;
        FrameLayout serviceIconBackground = ViewBindings.findChildViewById(rootView, id);
        if (serviceIconBackground == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceImageView;
        ImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
        if (serviceImageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.servicesContainerList;
        // Unlike AutocompleteServiceItemBinding, this list must be a ServicesFlowLayout.
        ServicesFlowLayout servicesContainerList = ViewBindings.findChildViewById(rootView, id);
        if (servicesContainerList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new AutocompleteStopItemBinding((RelativeLayout) rootView, itemContainer, itemDivider,
                originStopNameTextView, serviceIconBackground, serviceImageView,
                servicesContainerList);
    }
}
