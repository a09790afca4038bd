/*
 * Wraps an already-inflated view hierarchy and exposes six of its descendant views as typed final
 * fields, so callers reach them without repeated lookups or casts. The static bind method is the
 * only way to build an instance. It looks each view up by its resource id and stops at the first
 * one that is absent, then hands all six to the private constructor. The root is kept as a plain
 * View and never cast, so a root of any view type is accepted.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ClearableAutocompleteTextView;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

/**
 * Holds the views of an inflated layout; use {@link #bind(View)} to bind them.
 */
public final class AutocompleteInputBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, held as View with no cast, so bind never fails
     * because of the root's class.
     */
    private final View rootView;

    /**
     * an instance of
     * {@link com.calrofen.interurbanos.view.ClearableAutocompleteTextView}
     */
    public final ClearableAutocompleteTextView inputEditText;

    /**
     * an instance of {@link com.google.android.material.textfield.TextInputLayout}
     */
    public final TextInputLayout inputEditTextContainer;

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

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout stopView;

    /**
     * Private so that every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private AutocompleteInputBinding(View rootView,
            ClearableAutocompleteTextView inputEditText,
            TextInputLayout inputEditTextContainer,
            TextView originStopNameTextView, ImageView serviceImageView,
            ServicesFlowLayout servicesContainerList, LinearLayout stopView) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputEditTextContainer = inputEditTextContainer;
        this.originStopNameTextView = originStopNameTextView;
        this.serviceImageView = serviceImageView;
        this.servicesContainerList = servicesContainerList;
        this.stopView = stopView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static AutocompleteInputBinding bind(View rootView) {
        // Reused for every lookup so that, when one fails, the exception message can name the
        // resource id that was being searched for.
        int id;

        // Lookups run in field order, so if several views are missing, only the first one,
        // inputEditText here, is reported and the later ones are never searched.
        id = R.id.inputEditText;
        // findChildViewById returns null when no view has the id, which the check below relies on;
        // its generic result is cast implicitly, so a view with this id but another class fails
        // here with ClassCastException.
        ClearableAutocompleteTextView inputEditText = ViewBindings.findChildViewById(rootView, id);
        if (inputEditText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.inputEditTextContainer;
        TextInputLayout inputEditTextContainer = ViewBindings.findChildViewById(rootView, id);
        if (inputEditTextContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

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

        id = R.id.stopView;
        LinearLayout stopView = ViewBindings.findChildViewById(rootView, id);
        if (stopView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Reached only when all six lookups succeeded, so the binding never holds a null view.
        return new AutocompleteInputBinding(rootView, inputEditText, inputEditTextContainer,
                originStopNameTextView, serviceImageView, servicesContainerList, stopView);
    }
}
