/*
 * Inflates or wraps the fragment_transport_detail layout and exposes twenty-one of its descendant
 * views as final public fields, so code using the screen reaches them without lookups. Both
 * inflate overloads end in bind, which does the real work. It finds each view by id in a fixed
 * order and throws NullPointerException naming the first missing id. Only then does it cast the
 * root to RelativeLayout and call the private constructor. Instances cannot be changed once built,
 * and getRoot returns the same root that was inflated or passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ClearableEditText;

/**
 * Holds the views of the fragment_transport_detail layout. Use
 * {@link #inflate(LayoutInflater)} to inflate the layout, or {@link #bind(View)}
 * when its views are already inflated.
 */
public final class TransportDetailBinding implements ViewBinding {
    /**
     * The root from inflate or bind, typed RelativeLayout because bind casts it; a root of any
     * other class makes both inflate and bind fail with ClassCastException.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link com.calrofen.interurbanos.view.ClearableEditText}
     */
    public final ClearableEditText autocompleteEditText;

    /**
     * an instance of {@link androidx.recyclerview.widget.RecyclerView}
     */
    public final RecyclerView autocompleteRecyclerView;

    /**
     * an instance of {@link com.calrofen.interurbanos.view.ClearableEditText}
     */
    public final ClearableEditText codeEditText;

    /**
     * an instance of {@link android.widget.Button}
     */
    public final Button codeQueryButton;

    /**
     * an instance of {@link androidx.cardview.widget.CardView}
     */
    public final CardView codeQueryCard;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout codeQueryOptionsMenu;

    /**
     * an instance of {@link android.widget.FrameLayout}
     */
    public final FrameLayout emptyListTextContainer;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView headerTitleTextView;

    /**
     * an instance of {@link android.widget.RelativeLayout}
     */
    public final RelativeLayout inputTextContainer;

    /**
     * an instance of {@link android.widget.FrameLayout}
     */
    public final FrameLayout optionsContainer;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView shortcutSubTitle;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView shortcutTitle;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView singleOptionButton;

    /**
     * an instance of {@link android.widget.ImageView}
     */
    public final ImageView singleOptionButtonIcon;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView singleOptionButtonText;

    /**
     * an instance of {@link android.view.View}
     */
    public final View singleOptionIconBackground;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout singleOptionMenuButton;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView stopSearchHeaderTitleTextView;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout transportMenu;

    /**
     * an instance of {@link androidx.cardview.widget.CardView}
     */
    public final CardView transportMenuContainer;

    /**
     * an instance of {@link android.widget.TextView}
     */
    public final TextView transportMenuHeader;

    /**
     * Parameters follow the field order. Several share a type, such as the six TextViews and three
     * LinearLayouts, so swapping two of them in the call from bind would still compile but would
     * attach views to the wrong fields.
     */
    private TransportDetailBinding(RelativeLayout rootView,
            ClearableEditText autocompleteEditText,
            RecyclerView autocompleteRecyclerView,
            ClearableEditText codeEditText, Button codeQueryButton,
            CardView codeQueryCard, LinearLayout codeQueryOptionsMenu,
            FrameLayout emptyListTextContainer, TextView headerTitleTextView,
            RelativeLayout inputTextContainer, FrameLayout optionsContainer,
            TextView shortcutSubTitle, TextView shortcutTitle,
            ImageView singleOptionButton, ImageView singleOptionButtonIcon,
            TextView singleOptionButtonText, View singleOptionIconBackground,
            LinearLayout singleOptionMenuButton,
            TextView stopSearchHeaderTitleTextView, LinearLayout transportMenu,
            CardView transportMenuContainer, TextView transportMenuHeader) {
        this.rootView = rootView;
        this.autocompleteEditText = autocompleteEditText;
        this.autocompleteRecyclerView = autocompleteRecyclerView;
        this.codeEditText = codeEditText;
        this.codeQueryButton = codeQueryButton;
        this.codeQueryCard = codeQueryCard;
        this.codeQueryOptionsMenu = codeQueryOptionsMenu;
        this.emptyListTextContainer = emptyListTextContainer;
        this.headerTitleTextView = headerTitleTextView;
        this.inputTextContainer = inputTextContainer;
        this.optionsContainer = optionsContainer;
        this.shortcutSubTitle = shortcutSubTitle;
        this.shortcutTitle = shortcutTitle;
        this.singleOptionButton = singleOptionButton;
        this.singleOptionButtonIcon = singleOptionButtonIcon;
        this.singleOptionButtonText = singleOptionButtonText;
        this.singleOptionIconBackground = singleOptionIconBackground;
        this.singleOptionMenuButton = singleOptionMenuButton;
        this.stopSearchHeaderTitleTextView = stopSearchHeaderTitleTextView;
        this.transportMenu = transportMenu;
        this.transportMenuContainer = transportMenuContainer;
        this.transportMenuHeader = transportMenuHeader;
    }

    /**
     * Returns the concrete RelativeLayout type, which Java allows as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a layout XML and returns the corresponding binding object.
     * @param inflater the layout inflater used to inflate the layout XML
     */
    public static TransportDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the layout_
        // attributes on the layout's root element are ignored and the caller must supply params
        // when adding the root to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a layout XML and returns the corresponding binding object.
     * @param inflater the layout inflater used to inflate the layout XML
     * @param parent optional parent to be used for the inflated view hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to the parent. This
     * value can be {@code true} only if parent is non-{@code null}
     */
    public static TransportDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With a non-null parent it still uses that
        // parent to create the root's layout params, and it returns the inflated root itself
        // rather than the parent, which is the view bind needs.
        View rootView = inflater.inflate(R.layout.fragment_transport_detail, parent, false);
        // Adding the root by hand gives the same hierarchy as inflating with attach enabled while
        // keeping rootView pointed at the layout's own root; a true flag with a null parent throws
        // NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // If bind throws for a missing view while attachToParent is true, the root has already
        // been added to parent and stays there.
        return bind(rootView);
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static TransportDetailBinding bind(View rootView) {
        // Reused for each lookup; after a null result it still holds the failing id, which
        // getResourceName turns into a readable name for the message.
        int id;

        // Lookups follow the field order, so when several views are missing only the first in this
        // sequence is reported, and adding it to the layout may lead bind to report the next one.
        id = R.id.autocompleteEditText;
        // The generic lookup casts implicitly to the declared type, so a view that has this id but
        // is not a ClearableEditText fails here with ClassCastException rather than
        // NullPointerException.
        ClearableEditText autocompleteEditText = ViewBindings.findChildViewById(rootView, id);
        if (autocompleteEditText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.autocompleteRecyclerView;
        // bind only finds this RecyclerView; attaching an adapter and a layout manager is left to
        // the code that uses the binding.
        RecyclerView autocompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (autocompleteRecyclerView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.codeEditText;
        ClearableEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
        if (codeEditText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.codeQueryButton;
        Button codeQueryButton = ViewBindings.findChildViewById(rootView, id);
        if (codeQueryButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.codeQueryCard;
        CardView codeQueryCard = ViewBindings.findChildViewById(rootView, id);
        if (codeQueryCard == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.codeQueryOptionsMenu;
        LinearLayout codeQueryOptionsMenu = ViewBindings.findChildViewById(rootView, id);
        if (codeQueryOptionsMenu == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // No lookup here is optional: each of the twenty-one ids must exist in the layout,
        // whatever visibility the view is later given, or bind throws.
        id = R.id.emptyListTextContainer;
        FrameLayout emptyListTextContainer = ViewBindings.findChildViewById(rootView, id);
        if (emptyListTextContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.headerTitleTextView;
        TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (headerTitleTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.inputTextContainer;
        RelativeLayout inputTextContainer = ViewBindings.findChildViewById(rootView, id);
        if (inputTextContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The binding stores optionsContainer and the option views inside the layout as separate
        // flat fields and keeps no record of how they are nested.
        id = R.id.optionsContainer;
        FrameLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (optionsContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.shortcutSubTitle;
        TextView shortcutSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (shortcutSubTitle == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.shortcutTitle;
        TextView shortcutTitle = ViewBindings.findChildViewById(rootView, id);
        if (shortcutTitle == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // singleOptionButton and singleOptionButtonIcon are both ImageViews resolved through
        // separate ids, so each needs its own entry in the layout or bind stops at it.
        id = R.id.singleOptionButton;
        ImageView singleOptionButton = ViewBindings.findChildViewById(rootView, id);
        if (singleOptionButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.singleOptionButtonIcon;
        ImageView singleOptionButtonIcon = ViewBindings.findChildViewById(rootView, id);
        if (singleOptionButtonIcon == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.singleOptionButtonText;
        TextView singleOptionButtonText = ViewBindings.findChildViewById(rootView, id);
        if (singleOptionButtonText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.singleOptionIconBackground;
        // Declared as plain View, so a widget of any class carrying this id satisfies the lookup.
        View singleOptionIconBackground = ViewBindings.findChildViewById(rootView, id);
        if (singleOptionIconBackground == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.singleOptionMenuButton;
        LinearLayout singleOptionMenuButton = ViewBindings.findChildViewById(rootView, id);
        if (singleOptionMenuButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // stopSearchHeaderTitleTextView and headerTitleTextView are separate TextViews with
        // distinct ids, so text set on one does not appear in the other.
        id = R.id.stopSearchHeaderTitleTextView;
        TextView stopSearchHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (stopSearchHeaderTitleTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.transportMenu;
        LinearLayout transportMenu = ViewBindings.findChildViewById(rootView, id);
        if (transportMenu == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.transportMenuContainer;
        CardView transportMenuContainer = ViewBindings.findChildViewById(rootView, id);
        if (transportMenuContainer == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Last lookup; reaching the return below means all twenty-one views were found.
        id = R.id.transportMenuHeader;
        TextView transportMenuHeader = ViewBindings.findChildViewById(rootView, id);
        if (transportMenuHeader == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root is cast only now, so a root that is not a RelativeLayout throws
        // ClassCastException after every child lookup has passed; the arguments must keep the
        // constructor's parameter order exactly.
        return new TransportDetailBinding((RelativeLayout) rootView, autocompleteEditText,
                autocompleteRecyclerView, codeEditText, codeQueryButton, codeQueryCard,
                codeQueryOptionsMenu, emptyListTextContainer, headerTitleTextView,
                inputTextContainer, optionsContainer, shortcutSubTitle, shortcutTitle,
                singleOptionButton, singleOptionButtonIcon, singleOptionButtonText,
                singleOptionIconBackground, singleOptionMenuButton, stopSearchHeaderTitleTextView,
                transportMenu, transportMenuContainer, transportMenuHeader);
    }
}
