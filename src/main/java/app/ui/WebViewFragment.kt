/*
 * Wires up the binding's web view once the view exists. JavaScript and DOM storage are switched
 * on, one client swaps in the failure view when the page itself fails, and another drives the
 * progress bar. It then loads the URL queued by loadUrl, or the argument if none was queued.
 * loadUrl loads at once when the view exists and otherwise queues the URL for that step.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewFragmentBinding
import com.calrofen.interurbanos.error.ErrorLog

/**
 * A screen showing the web page given by the RESOURCE_URL argument, with a progress bar and a
 * failure view. A page asked for before the view exists is loaded once it does.
 */
abstract class WebViewFragment : BaseBindingFragment<WebViewFragmentBinding>() {
    protected val resourceUrl: String?
        get() = arguments?.getString("RESOURCE_URL")

    /**
     * Set only by loadUrl while there is no view, and never cleared, so on every later view
     * creation it wins over RESOURCE_URL.
     */
    private var pendingUrl: String? = null

    override fun inflateBinding(): WebViewFragmentBinding = WebViewFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed page load hides the page; a failing image or script inside it
                // leaves the page shown.
                if (request.isForMainFrame) {
                    ErrorLog.log("WebViewFragment", "onReceivedError: ${error.errorCode}")
                    binding?.webView?.visibility = View.GONE
                    binding?.failureView?.visibility = View.VISIBLE
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding?.progressBar?.progress = newProgress
                // At 100 the bar is hidden; any lower value, such as 40, shows the bar filled to
                // that value.
                binding?.progressBar?.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
        (pendingUrl ?: resourceUrl)?.let { binding.webView.loadUrl(it) }
    }

    fun loadUrl(url: String) {
        val webView = binding?.webView
        if (webView == null) {
            pendingUrl = url
        } else {
            webView.loadUrl(url)
        }
    }
}
