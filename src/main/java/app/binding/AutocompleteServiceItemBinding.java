package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.wefika.flowlayout.FlowLayout;

/**
 * Holds the views of the item_autocomplete_service layout. Use
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the layout, or
 * {@link #bind(View)} when its views are already inflated.
 */
public final class AutocompleteServiceItemBinding implements ViewBinding {
    /**
     * Kept as RelativeLayout; bind casts to it.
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
    public final TextView serviceNameTextView;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView serviceNumberTextView;

    /**
     * an instance of {@link com.wefika.flowlayout.FlowLayout}
     */
    public final FlowLayout servicesContainerList;

    /**
     * Private so every instance has all five views present.
     */
    private AutocompleteServiceItemBinding(RelativeLayout rootView,
            LinearLayout itemContainer, View itemDivider,
            TextView serviceNameTextView, TextView serviceNumberTextView,
            FlowLayout servicesContainerList) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.itemDivider = itemDivider;
        this.serviceNameTextView = serviceNameTextView;
        this.serviceNumberTextView = serviceNumberTextView;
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
    public static AutocompleteServiceItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand when asked; this keeps the returned root as the
        // item view itself.
        View rootView = inflater.inflate(R.layout.item_autocomplete_service, parent, false);
        // Requires non-null parent when true, else NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static AutocompleteServiceItemBinding bind(View rootView) {
        // Reused per lookup so the error names the missing ID.
        int id;

        // The same ID names may exist in other layouts; lookups here search only under this root.
        id = R.id.itemContainer;
        LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
        if (itemContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.itemDivider;
        // Uncast, any View type is accepted.
        View itemDivider = ViewBindings.findChildViewById(rootView, id);
        if (itemDivider == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceNameTextView;
        TextView serviceNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (serviceNameTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceNumberTextView;
        TextView serviceNumberTextView = ViewBindings.findChildViewById(rootView, id);
        if (serviceNumberTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.servicesContainerList;
        // Must be a FlowLayout from the com.wefika.flowlayout library, or the cast throws.
        FlowLayout servicesContainerList = ViewBindings.findChildViewById(rootView, id);
        if (servicesContainerList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Root must be a RelativeLayout or this cast throws.
        return new AutocompleteServiceItemBinding((RelativeLayout) rootView, itemContainer,
                itemDivider, serviceNameTextView, serviceNumberTextView, servicesContainerList);
    }
}
