/*
 * Binds one row of the item_favorite_service_map layout, with delete and reorder icons, a name and
 * a code text, a container, a divider, a CardView and two icon images. inflate creates the row
 * under a given parent and hands it to bind. bind checks all nine child views in a fixed order
 * before creating the instance, so no public field of a returned binding is null. A missing child
 * stops binding with a NullPointerException that names the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FavoriteServiceMapItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * buttonDelete and buttonReorder are ImageViews rather than Buttons. The binding attaches no
     * click or drag handling to them, so any such behaviour must be set by the caller.
     */
    @NonNull
    public final ImageView buttonDelete;

    @NonNull
    public final ImageView buttonReorder;

    @NonNull
    public final TextView favoriteCodeTextView;

    @NonNull
    public final LinearLayout favoriteContainer;

    @NonNull
    public final TextView favoriteNameTextView;

    @NonNull
    public final View itemDivider;

    /**
     * Typed as CardView here. A view with this same ID in another layout may have another type,
     * and each binding class matches only its own layout.
     */
    @NonNull
    public final CardView serviceIconBackground;

    @NonNull
    public final ImageView serviceIconImageView;

    @NonNull
    public final ImageView serviceMapIconImageView;

    /**
     * Private; bind is the only caller and passes the checked views in the same order as the
     * fields.
     */
    private FavoriteServiceMapItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView buttonDelete, @NonNull ImageView buttonReorder,
            @NonNull TextView favoriteCodeTextView, @NonNull LinearLayout favoriteContainer,
            @NonNull TextView favoriteNameTextView, @NonNull View itemDivider,
            @NonNull CardView serviceIconBackground, @NonNull ImageView serviceIconImageView,
            @NonNull ImageView serviceMapIconImageView) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.buttonReorder = buttonReorder;
        this.favoriteCodeTextView = favoriteCodeTextView;
        this.favoriteContainer = favoriteContainer;
        this.favoriteNameTextView = favoriteNameTextView;
        this.itemDivider = itemDivider;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconImageView = serviceIconImageView;
        this.serviceMapIconImageView = serviceMapIconImageView;
    }

    /**
     * Returns the RelativeLayout that bind received; all nine fields were found beneath it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so the caller must always supply the parent, which may
     * still be null when attachToParent is false.
     */
    @NonNull
    public static FavoriteServiceMapItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in the inflater call, so the row is not added twice when
        // attachToParent is true and addView runs below.
        View root = inflater.inflate(R.layout.item_favorite_service_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteServiceMapItemBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups run in the order buttonDelete, buttonReorder, favoriteCodeTextView,
        // favoriteContainer, favoriteNameTextView, itemDivider, serviceIconBackground,
        // serviceIconImageView, serviceMapIconImageView. Each sets id before searching, so a break
        // leaves id on the failed one. Example: if favoriteContainer and serviceIconImageView are
        // both missing, the fourth check breaks and the message names favoriteContainer.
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

            id = R.id.favoriteCodeTextView;
            TextView favoriteCodeTextView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteCodeTextView == null) {
                break missingId;
            }

            id = R.id.favoriteContainer;
            LinearLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
            if (favoriteContainer == null) {
                break missingId;
            }

            id = R.id.favoriteNameTextView;
            TextView favoriteNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteNameTextView == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.serviceIconBackground;
            CardView serviceIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconBackground == null) {
                break missingId;
            }

            id = R.id.serviceIconImageView;
            ImageView serviceIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (serviceIconImageView == null) {
                break missingId;
            }

            id = R.id.serviceMapIconImageView;
            ImageView serviceMapIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (serviceMapIconImageView == null) {
                break missingId;
            }

            // Reached only after all nine checks pass. The RelativeLayout cast is the last way
            // binding can fail.
            return new FavoriteServiceMapItemBinding((RelativeLayout) rootView, buttonDelete,
                    buttonReorder, favoriteCodeTextView, favoriteContainer, favoriteNameTextView,
                    itemDivider, serviceIconBackground, serviceIconImageView, serviceMapIconImageView);
        }
        // Builds the exception message from the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
