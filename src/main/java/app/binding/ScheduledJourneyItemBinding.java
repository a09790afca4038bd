/*
 * Binds one row of the item_favorite_scheduled_journey layout: origin and destination stop names
 * and service lists, a route line, icons and indicators, favourite, delete and reorder images, and
 * a divider, all under a RelativeLayout root. inflate creates the row under the caller's parent
 * and passes it to bind. bind looks up all fifteen required children in a fixed order and builds
 * the instance only if none is missing. The first missing ID in that order is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once by the private constructor. A binding always describes the
 * single row view it was created from.
 */
public final class ScheduledJourneyItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView buttonDelete;

    @NonNull
    public final ImageView buttonReorder;

    @NonNull
    public final FrameLayout destinationIcon;

    @NonNull
    public final FrameLayout destinationIndicator;

    /**
     * findChildViewById is generic, so the lookups in bind assign to ServicesFlowLayout without an
     * explicit cast. If the layout holds another view type under this ID, the assignment throws
     * ClassCastException instead of returning null.
     */
    @NonNull
    public final ServicesFlowLayout destinationServicesContainerList;

    @NonNull
    public final TextView destinationStopNameTextView;

    @NonNull
    public final ImageView favoriteIconImageView;

    @NonNull
    public final View itemDivider;

    @NonNull
    public final ServicesFlowLayout originServicesContainerList;

    @NonNull
    public final TextView originStopNameTextView;

    /**
     * routeLine is a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View routeLine;

    /**
     * serviceIcon and serviceIconImageView are separate ImageViews with distinct IDs, and both are
     * required.
     */
    @NonNull
    public final ImageView serviceIcon;

    /**
     * Here serviceIconBackground is a FrameLayout, while a view with the same ID in the favourite
     * service map row is a CardView. Each binding's field type follows only its own layout.
     */
    @NonNull
    public final FrameLayout serviceIconBackground;

    @NonNull
    public final FrameLayout serviceIconContainer;

    @NonNull
    public final ImageView serviceIconImageView;

    /**
     * Private; bind passes the fifteen checked views in the same order as the fields are declared.
     */
    private ScheduledJourneyItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView buttonDelete, @NonNull ImageView buttonReorder,
            @NonNull FrameLayout destinationIcon, @NonNull FrameLayout destinationIndicator,
            @NonNull ServicesFlowLayout destinationServicesContainerList,
            @NonNull TextView destinationStopNameTextView,
            @NonNull ImageView favoriteIconImageView, @NonNull View itemDivider,
            @NonNull ServicesFlowLayout originServicesContainerList,
            @NonNull TextView originStopNameTextView, @NonNull View routeLine,
            @NonNull ImageView serviceIcon, @NonNull FrameLayout serviceIconBackground,
            @NonNull FrameLayout serviceIconContainer, @NonNull ImageView serviceIconImageView) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.buttonReorder = buttonReorder;
        this.destinationIcon = destinationIcon;
        this.destinationIndicator = destinationIndicator;
        this.destinationServicesContainerList = destinationServicesContainerList;
        this.destinationStopNameTextView = destinationStopNameTextView;
        this.favoriteIconImageView = favoriteIconImageView;
        this.itemDivider = itemDivider;
        this.originServicesContainerList = originServicesContainerList;
        this.originStopNameTextView = originStopNameTextView;
        this.routeLine = routeLine;
        this.serviceIcon = serviceIcon;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconContainer = serviceIconContainer;
        this.serviceIconImageView = serviceIconImageView;
    }

    /**
     * Returns the root that bind received; every public field was found among its descendants.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument inflate exists, so the caller always chooses the parent and whether
     * to attach.
     */
    @NonNull
    public static ScheduledJourneyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is item_favorite_scheduled_journey. Because false is always passed,
        // the parent contributes only layout parameters until addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_favorite_scheduled_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduledJourneyItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order: buttonDelete, buttonReorder, destinationIcon, destinationIndicator,
        // destinationServicesContainerList, destinationStopNameTextView, favoriteIconImageView,
        // itemDivider, originServicesContainerList, originStopNameTextView, routeLine,
        // serviceIcon, serviceIconBackground, serviceIconContainer, serviceIconImageView. Example:
        // if routeLine and serviceIcon are both missing, the eleventh check breaks first, so the
        // message names routeLine and serviceIcon is never searched.
        missingId: {
            id = R.id.buttonDelete;
            ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonReorder;
            ImageView buttonReorder = ViewBindings.findChildViewById(rootView, id);
            if (buttonReorder == null) {
                break missingId;
            }

            id = R.id.destinationIcon;
            FrameLayout destinationIcon = ViewBindings.findChildViewById(rootView, id);
            if (destinationIcon == null) {
                break missingId;
            }

            id = R.id.destinationIndicator;
            FrameLayout destinationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (destinationIndicator == null) {
                break missingId;
            }

            id = R.id.destinationServicesContainerList;
            ServicesFlowLayout destinationServicesContainerList = ViewBindings.findChildViewById(rootView, id);
            if (destinationServicesContainerList == null) {
                break missingId;
            }

            id = R.id.destinationStopNameTextView;
            TextView destinationStopNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (destinationStopNameTextView == null) {
                break missingId;
            }

            id = R.id.favoriteIconImageView;
            ImageView favoriteIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIconImageView == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.originServicesContainerList;
            ServicesFlowLayout originServicesContainerList = ViewBindings.findChildViewById(rootView, id);
            if (originServicesContainerList == null) {
                break missingId;
            }

            id = R.id.originStopNameTextView;
            TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (originStopNameTextView == null) {
                break missingId;
            }

            id = R.id.routeLine;
            View routeLine = ViewBindings.findChildViewById(rootView, id);
            if (routeLine == null) {
                break missingId;
            }

            id = R.id.serviceIcon;
            ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.serviceIconBackground;
            FrameLayout serviceIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconBackground == null) {
                break missingId;
            }

            id = R.id.serviceIconContainer;
            FrameLayout serviceIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconContainer == null) {
                break missingId;
            }

            id = R.id.serviceIconImageView;
            ImageView serviceIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconImageView == null) {
                break missingId;
            }

            // Reached only after all fifteen checks pass. The cast to RelativeLayout is the last
            // step that can fail.
            return new ScheduledJourneyItemBinding((RelativeLayout) rootView, buttonDelete,
                    buttonReorder, destinationIcon, destinationIndicator,
                    destinationServicesContainerList, destinationStopNameTextView,
                    favoriteIconImageView, itemDivider, originServicesContainerList,
                    originStopNameTextView, routeLine, serviceIcon, serviceIconBackground,
                    serviceIconContainer, serviceIconImageView);
        }
        // getResourceName converts the id left by the failed step into its resource name. It
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
