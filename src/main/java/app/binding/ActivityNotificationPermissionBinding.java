/*
 * Gives typed access to five required child views of the activity_notification_permission layout
 * under a RelativeLayout root. inflate creates the view tree and passes it to bind. bind checks
 * buttonContainer, openPermissionsButton, skipButton, toolbar and toolbarAppTitle in that order,
 * and builds the instance only when all of them are present. A missing child ends binding with a
 * NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final Button openPermissionsButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAppTitle;

    /**
     * Private; bind calls it only after every argument has passed its null check.
     */
    private ActivityNotificationPermissionBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout buttonContainer, @NonNull Button openPermissionsButton,
            @NonNull Button skipButton, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarAppTitle) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.openPermissionsButton = openPermissionsButton;
        this.skipButton = skipButton;
        this.toolbar = toolbar;
        this.toolbarAppTitle = toolbarAppTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationPermissionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. Attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The order of these checks decides which ID the error names. With skipButton and toolbar
        // both absent, the break at skipButton fires first and toolbar is never looked up.
        missingId: {
            id = R.id.buttonContainer;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.openPermissionsButton;
            Button openPermissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (openPermissionsButton == null) {
                break missingId;
            }

            id = R.id.skipButton;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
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

            // The cast to RelativeLayout runs only after all five lookups succeed. It throws
            // ClassCastException if the layout's root is another type.
            return new ActivityNotificationPermissionBinding((RelativeLayout) rootView,
                    buttonContainer, openPermissionsButton, skipButton, toolbar, toolbarAppTitle);
        }
        // Resolves the failing id to its resource name; this line is reached only through a break,
        // never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
