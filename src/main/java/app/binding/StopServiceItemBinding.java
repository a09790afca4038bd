/*
 * Binds three views from a hierarchy whose root is a LinearLayout. bind looks each one up by id
 * and throws NullPointerException with the resource name of the first absent one. Otherwise it
 * casts the root and passes everything to the private constructor, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

/**
 * Holds the views of an inflated layout; use {@link #bind(View)} to bind them.
 */
public final class StopServiceItemBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the root to it; a root of any other class makes bind
     * throw ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView originStopNameTextView;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView serviceImageView;

    /**
     * an instance of {@link com.calrofen.interurbanos.view.ServicesFlowLayout}
     */
    public final ServicesFlowLayout servicesContainerList;

    private StopServiceItemBinding(LinearLayout rootView,
            TextView originStopNameTextView, ImageView serviceImageView,
            ServicesFlowLayout servicesContainerList) {
        this.rootView = rootView;
        this.originStopNameTextView = originStopNameTextView;
        this.serviceImageView = serviceImageView;
        this.servicesContainerList = servicesContainerList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static StopServiceItemBinding bind(View rootView) {
        // Reused across the three lookups so the message names whichever id failed.
        int id;

        // Checked first: if this view and serviceImageView are both absent, only this id is
        // reported.
        id = R.id.originStopNameTextView;
        TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (originStopNameTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.serviceImageView;
        ImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
        if (serviceImageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.servicesContainerList;
        ServicesFlowLayout servicesContainerList = ViewBindings.findChildViewById(rootView, id);
        if (servicesContainerList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast happens only after all three views were found, so a wrong root type shows up as
        // ClassCastException instead of a missing-view error.
        return new StopServiceItemBinding((LinearLayout) rootView, originStopNameTextView,
                serviceImageView, servicesContainerList);
    }
}
