/*
 * Binds one row of the item_favorite_route layout, holding its route text, its origin and
 * destination texts and a divider, under a RelativeLayout root. Only the three-argument inflate is
 * offered, so a caller always states the parent and whether to attach. bind can also be called
 * directly on a row view inflated elsewhere. bind either returns a binding with all four views
 * present or throws a NullPointerException that names the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FavoriteRouteItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView destinationServiceTextView;

    /**
     * itemDivider is typed as a plain View, so only View methods such as setVisibility are
     * available on it without a cast.
     */
    @NonNull
    public final View itemDivider;

    @NonNull
    public final TextView originServiceTextView;

    @NonNull
    public final TextView routeTextView;

    /**
     * Private; bind is the sole caller and passes only views it has checked for null.
     */
    private FavoriteRouteItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView destinationServiceTextView, @NonNull View itemDivider,
            @NonNull TextView originServiceTextView, @NonNull TextView routeTextView) {
        this.rootView = rootView;
        this.destinationServiceTextView = destinationServiceTextView;
        this.itemDivider = itemDivider;
        this.originServiceTextView = originServiceTextView;
        this.routeTextView = routeTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteRouteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the row its layout parameters even when attachToParent is false. When
        // it is true, the addView call below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_favorite_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteRouteItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in declaration order: destinationServiceTextView, itemDivider,
        // originServiceTextView, routeTextView. If itemDivider and routeTextView are both absent,
        // the message names itemDivider.
        missingId: {
            id = R.id.destinationServiceTextView;
            TextView destinationServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (destinationServiceTextView == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.originServiceTextView;
            TextView originServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (originServiceTextView == null) {
                break missingId;
            }

            id = R.id.routeTextView;
            TextView routeTextView = ViewBindings.findChildViewById(rootView, id);
            if (routeTextView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the row's root is not a RelativeLayout.
            return new FavoriteRouteItemBinding((RelativeLayout) rootView,
                    destinationServiceTextView, itemDivider, originServiceTextView, routeTextView);
        }
        // Runs only after a break and turns the failing id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
