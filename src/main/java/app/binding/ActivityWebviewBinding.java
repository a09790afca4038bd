/*
 * Holds the views of the activity_webview layout under a RelativeLayout root: a WebView, a
 * ProgressBar, a failure LinearLayout and the toolbar pair. inflate builds the tree and calls
 * bind. bind resolves the five views in a fixed order and either returns a fully populated binding
 * or throws a NullPointerException naming the first ID it could not find. The binding itself sets
 * no visibility, content or listeners on these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calrofen.barcelona.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout failureView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAppTitle;

    @NonNull
    public final WebView webView;

    /**
     * Private; reached only from bind with five non-null views and the root.
     */
    private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout failureView, @NonNull ProgressBar progressBar,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarAppTitle,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.failureView = failureView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarAppTitle = toolbarAppTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back without parent layout parameters
        // and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used here only for layout parameters. Attaching happens afterwards,
        // and only if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order failureView, progressBar, toolbar, toolbarAppTitle,
        // webView. If progressBar and webView were both absent, the message would name
        // progressBar.
        missingId: {
            id = R.id.failureView;
            LinearLayout failureView = ViewBindings.findChildViewById(rootView, id);
            if (failureView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The RelativeLayout cast comes last, so it fails only when every child was found but
            // the root is of another type.
            return new ActivityWebviewBinding((RelativeLayout) rootView, failureView, progressBar,
                    toolbar, toolbarAppTitle, webView);
        }
        // Builds the message from the id left by the failed step; getResourceName can itself throw
        // if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
