/*
 * Gives typed access to five views inside an inflated hierarchy whose root must be a
 * RelativeLayout. bind finds each view by its id and throws a NullPointerException naming the
 * first id it cannot find. Only after all five are found does it cast the root and build the
 * binding through the private constructor, and getRoot then returns that same cast root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

/**
 * Holds the views of an inflated layout; use {@link #bind(View)} to bind them.
 */
public final class MarkerBikeStationBinding implements ViewBinding {
    /**
     * Held as RelativeLayout because bind casts the root; a root of another type makes bind throw
     * ClassCastException even when every child view is present.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout bikeItemsContainer;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView favoriteImageView;

    /**
     * an instance of {@link android.widget.RelativeLayout}
     */
    public final RelativeLayout infoContainer;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView stationNameTextView;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView stationNumberTextView;

    /**
     * Only bind calls this, and only after each view argument has been checked for null.
     */
    private MarkerBikeStationBinding(RelativeLayout rootView,
            LinearLayout bikeItemsContainer, ImageView favoriteImageView,
            RelativeLayout infoContainer, TextView stationNameTextView,
            TextView stationNumberTextView) {
        this.rootView = rootView;
        this.bikeItemsContainer = bikeItemsContainer;
        this.favoriteImageView = favoriteImageView;
        this.infoContainer = infoContainer;
        this.stationNameTextView = stationNameTextView;
        this.stationNumberTextView = stationNumberTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static MarkerBikeStationBinding bind(View rootView) {
        // Holds the id of the current lookup so a failure message can turn it back into a resource
        // name with getResourceName.
        int id;

        // bikeItemsContainer is checked first, so if it and later views are all missing, only its
        // id appears in the exception.
        id = R.id.bikeItemsContainer;
        LinearLayout bikeItemsContainer = ViewBindings.findChildViewById(rootView, id);
        if (bikeItemsContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.favoriteImageView;
        ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
        if (favoriteImageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.infoContainer;
        RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
        if (infoContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.stationNameTextView;
        TextView stationNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (stationNameTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.stationNumberTextView;
        TextView stationNumberTextView = ViewBindings.findChildViewById(rootView, id);
        if (stationNumberTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast comes last: a wrong root type is reported as ClassCastException only after all
        // five lookups pass, never ahead of a missing-view error.
        return new MarkerBikeStationBinding((RelativeLayout) rootView, bikeItemsContainer,
                favoriteImageView, infoContainer, stationNameTextView, stationNumberTextView);
    }
}
