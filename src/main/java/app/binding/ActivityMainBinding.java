/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root view straight to bind. bind
 * looks up each of the fifteen required children by ID in a fixed order. It calls the private
 * constructor only when every lookup succeeds, so every public field of a returned instance is
 * non-null. If any view is absent, the first absent ID in lookup order is reported in a
 * NullPointerException and no instance is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and reached only through getRoot. bind casts the
     * view it receives to FrameLayout, so a root of any other type fails with a
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final Button buttonAcceptPrivacy;

    @NonNull
    public final Button buttonGDPRSettings;

    @NonNull
    public final TextView buttonOpenPrivacyPolicy;

    @NonNull
    public final FragmentContainerView navHostContainer;

    @NonNull
    public final CheckBox privacyCheckbox;

    @NonNull
    public final TextView privacySummary;

    @NonNull
    public final FrameLayout privacyView;

    /**
     * roundedFrame is typed as a plain View, so callers get only View methods from it unless they
     * cast.
     */
    @NonNull
    public final View roundedFrame;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAppTitle;

    @NonNull
    public final LinearLayout transportToolbarHeader;

    @NonNull
    public final ImageView transportToolbarIcon;

    @NonNull
    public final TextView transportToolbarTitle;

    /**
     * Private, so bind is the only way to create an instance. It stores each argument unchanged
     * and relies on bind having already rejected every null.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainerView,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull Button buttonAcceptPrivacy, @NonNull Button buttonGDPRSettings,
            @NonNull TextView buttonOpenPrivacyPolicy,
            @NonNull FragmentContainerView navHostContainer, @NonNull CheckBox privacyCheckbox,
            @NonNull TextView privacySummary, @NonNull FrameLayout privacyView,
            @NonNull View roundedFrame, @NonNull Toolbar toolbar, @NonNull TextView toolbarAppTitle,
            @NonNull LinearLayout transportToolbarHeader, @NonNull ImageView transportToolbarIcon,
            @NonNull TextView transportToolbarTitle) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.bottomNavigationView = bottomNavigationView;
        this.buttonAcceptPrivacy = buttonAcceptPrivacy;
        this.buttonGDPRSettings = buttonGDPRSettings;
        this.buttonOpenPrivacyPolicy = buttonOpenPrivacyPolicy;
        this.navHostContainer = navHostContainer;
        this.privacyCheckbox = privacyCheckbox;
        this.privacySummary = privacySummary;
        this.privacyView = privacyView;
        this.roundedFrame = roundedFrame;
        this.toolbar = toolbar;
        this.toolbarAppTitle = toolbarAppTitle;
        this.transportToolbarHeader = transportToolbarHeader;
        this.transportToolbarIcon = transportToolbarIcon;
        this.transportToolbarTitle = transportToolbarTitle;
    }

    /**
     * Returns the same FrameLayout that bind received. Every public field was found under this
     * view, so adding or removing this one view moves the whole bound tree.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root is inflated without parent layout parameters and is left
     * detached, so the caller must place it in a hierarchy itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so a given parent only supplies layout
        // parameters for the root. Attaching is left to the addView call below, which runs only
        // when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before any binding is attempted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID
        // whose lookup failed.
        int id;
        // Each step sets id first, then looks the view up and breaks out on null; a break skips
        // the return and falls through to the error path. Example: if toolbar and toolbarAppTitle
        // were both missing, the toolbar check breaks first, so the message names toolbar only.
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }

            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.buttonAcceptPrivacy;
            Button buttonAcceptPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcceptPrivacy == null) {
                break missingId;
            }

            id = R.id.buttonGDPRSettings;
            Button buttonGDPRSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonGDPRSettings == null) {
                break missingId;
            }

            id = R.id.buttonOpenPrivacyPolicy;
            TextView buttonOpenPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpenPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.navHostContainer;
            FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHostContainer == null) {
                break missingId;
            }

            id = R.id.privacyCheckbox;
            CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (privacyCheckbox == null) {
                break missingId;
            }

            id = R.id.privacySummary;
            TextView privacySummary = ViewBindings.findChildViewById(rootView, id);
            if (privacySummary == null) {
                break missingId;
            }

            id = R.id.privacyView;
            FrameLayout privacyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.roundedFrame;
            View roundedFrame = ViewBindings.findChildViewById(rootView, id);
            if (roundedFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarAppTitle;
            TextView toolbarAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAppTitle == null) {
                break missingId;
            }

            id = R.id.transportToolbarHeader;
            LinearLayout transportToolbarHeader = ViewBindings.findChildViewById(rootView, id);
            if (transportToolbarHeader == null) {
                break missingId;
            }

            id = R.id.transportToolbarIcon;
            ImageView transportToolbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (transportToolbarIcon == null) {
                break missingId;
            }

            id = R.id.transportToolbarTitle;
            TextView transportToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (transportToolbarTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast of rootView to
            // FrameLayout happens here, after the lookups, so a missing child is reported before a
            // wrong root type would be.
            return new ActivityMainBinding((FrameLayout) rootView, adContainerView,
                    bottomNavigationView, buttonAcceptPrivacy, buttonGDPRSettings,
                    buttonOpenPrivacyPolicy, navHostContainer, privacyCheckbox, privacySummary,
                    privacyView, roundedFrame, toolbar, toolbarAppTitle, transportToolbarHeader,
                    transportToolbarIcon, transportToolbarTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate are not forced to catch it. The
        // message is the fixed prefix followed by the name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
