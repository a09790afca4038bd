/*
 * Binds six views from a hierarchy rooted at a RelativeLayout into final public fields; among them
 * are a ServicesFlowLayout and two TextViews. The work happens in bind, which does one lookup per
 * id in a fixed order. It throws a NullPointerException carrying the resource name as soon as a
 * lookup returns null; otherwise it casts the root and calls the private constructor. The
 * resulting object cannot be changed, and getRoot hands back the root it was bound to.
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
import com.calrofen.interurbanos.view.ServicesFlowLayout;

/**
 * Holds the views of an inflated layout; use {@link #bind(View)} to bind them.
 */
public final class StopInfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; its RelativeLayout type comes from the cast at the end of
     * bind.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link android.widget.RelativeLayout}
     */
    public final RelativeLayout infoContainer;

    /**
     * an instance of {@link com.calrofen.interurbanos.view.ServicesFlowLayout}
     */
    public final ServicesFlowLayout servicesContainer;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView stopInfoIcon;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout stopInfoTexts;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView textViewWindowDescription;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView textViewWindowTitle;

    /**
     * Stores references only and does no lookup or validation of its own, which is why it is
     * private and reached solely through bind.
     */
    private StopInfoBinding(RelativeLayout rootView,
            RelativeLayout infoContainer,
            ServicesFlowLayout servicesContainer, ImageView stopInfoIcon,
            LinearLayout stopInfoTexts, TextView textViewWindowDescription,
            TextView textViewWindowTitle) {
        this.rootView = rootView;
        this.infoContainer = infoContainer;
        this.servicesContainer = servicesContainer;
        this.stopInfoIcon = stopInfoIcon;
        this.stopInfoTexts = stopInfoTexts;
        this.textViewWindowDescription = textViewWindowDescription;
        this.textViewWindowTitle = textViewWindowTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static StopInfoBinding bind(View rootView) {
        // Assigned before each lookup so the throw beside it reports the matching id.
        int id;

        // Each lookup below is independent; reordering them changes only which missing id is
        // reported first, not the result when all views are present.
        id = R.id.infoContainer;
        RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
        if (infoContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.servicesContainer;
        ServicesFlowLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
        if (servicesContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.stopInfoIcon;
        ImageView stopInfoIcon = ViewBindings.findChildViewById(rootView, id);
        if (stopInfoIcon == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.stopInfoTexts;
        LinearLayout stopInfoTexts = ViewBindings.findChildViewById(rootView, id);
        if (stopInfoTexts == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.textViewWindowDescription;
        // A view with this id but of a class other than TextView fails at this assignment with
        // ClassCastException, since the generic result is cast implicitly.
        TextView textViewWindowDescription = ViewBindings.findChildViewById(rootView, id);
        if (textViewWindowDescription == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.textViewWindowTitle;
        TextView textViewWindowTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewWindowTitle == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Reached only after all six checks pass, so no field of the new binding is null.
        return new StopInfoBinding((RelativeLayout) rootView, infoContainer, servicesContainer,
                stopInfoIcon, stopInfoTexts, textViewWindowDescription, textViewWindowTitle);
    }
}
