package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

/**
 * Holds the views of the fragment_webview layout. Use
 * {@link #inflate(LayoutInflater)} to inflate the layout, or {@link #bind(View)}
 * when its views are already inflated.
 */
public final class WebViewFragmentBinding implements ViewBinding {
    /**
     * RelativeLayout because bind casts the root to that type.
     */
    private final RelativeLayout rootView;

    /**
     * an instance of {@link android.widget.LinearLayout}
     */
    public final LinearLayout failureView;

    /**
     * an instance of {@link android.widget.ProgressBar}
     */
    public final ProgressBar progressBar;

    /**
     * an instance of {@link android.webkit.WebView}
     */
    public final WebView webView;

    /**
     * Only bind constructs this, once all views are found.
     */
    private WebViewFragmentBinding(RelativeLayout rootView,
            LinearLayout failureView, ProgressBar progressBar,
            WebView webView) {
        this.rootView = rootView;
        this.failureView = failureView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a layout XML and returns the corresponding binding object.
     * @param inflater the layout inflater used to inflate the layout XML
     */
    public static WebViewFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a layout XML and returns the corresponding binding object.
     * @param inflater the layout inflater used to inflate the layout XML
     * @param parent optional parent to be used for the inflated view hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to the parent. This
     * value can be {@code true} only if parent is non-{@code null}
     */
    public static WebViewFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is always this layout's root; the parent only
        // shapes its layout params.
        View rootView = inflater.inflate(R.layout.fragment_webview, parent, false);
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the corresponding binding object to an already-inflated view hierarchy
     * @param rootView the root view of an inflated layout XML
     */
    public static WebViewFragmentBinding bind(View rootView) {
        int id;

        // Each missing view throws NullPointerException with its resource name; a wrong type
        // throws ClassCastException on the cast.
        id = R.id.failureView;
        LinearLayout failureView = ViewBindings.findChildViewById(rootView, id);
        if (failureView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A root that is not a RelativeLayout fails this cast.
        return new WebViewFragmentBinding((RelativeLayout) rootView, failureView, progressBar,
                webView);
    }
}
