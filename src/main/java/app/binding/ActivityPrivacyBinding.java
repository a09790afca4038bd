/*
 * Binds the activity_privacy layout, whose RelativeLayout root must contain a toolbar and a
 * toolbarAppTitle TextView. The inflate methods create the tree and defer to bind. bind checks
 * toolbar first and toolbarAppTitle second, and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAppTitle;

    /**
     * Private; only bind constructs an instance, after both views have passed their null checks.
     */
    private ActivityPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarAppTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarAppTitle = toolbarAppTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. The optional addView below then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // If toolbar is missing, bind breaks out at once, so toolbarAppTitle is never checked and
        // the message names toolbar.
        missingId: {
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

            // The root cast happens only after both lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new ActivityPrivacyBinding((RelativeLayout) rootView, toolbar, toolbarAppTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
