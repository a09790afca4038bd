/*
 * Shows one web page taken either from a remote URL or from a bundled raw HTML resource, both
 * passed as intent extras. The two companion starters each put one extra. onCreate reads them
 * through loadExtras, styles the status bar and toolbar, and then chooses a path. With a URL, it
 * configures the WebView, attaches the custom clients and loads the URL. Without one, it reads the
 * raw resource into a string and loads that as inline HTML. The web client swaps the page for a
 * failure view on main-frame errors and hands off links that differ from the starting URL, while
 * the chrome client drives the progress bar.
 */
package com.calrofen.interurbanos.presentation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ActivityWebviewBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.error.ErrorLog
import provider.DefaultMapStyle
import provider.TransportStyle
import util.ExternalIntents
import java.io.IOException

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * Raw resource used only when no URL was passed; it stays 0 if the extra is absent, because
     * Bundle.getInt defaults to 0.
     */
    private var resourceId: Int = 0
    /**
     * When non-null it takes precedence over resourceId in onCreate. The web client also compares
     * incoming URLs against it to tell the starting page apart from followed links.
     */
    private var resourceUrl: String? = null

    companion object {

        /**
         * Sets only the id extra, so resourceUrl stays null and onCreate takes the raw-resource
         * branch.
         */
        fun startWithResource(context: Context, resourceId: Int) {
            val bundle = Bundle().apply {
                putInt("RESOURCE_ID", resourceId)
            }

            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtras(bundle)
            }

            context.startActivity(intent)
        }

        /**
         * Sets only the URL extra, so onCreate loads it through the custom web and chrome clients.
         */
        fun startWithUrl(context: Context, url: String) {
            val bundle = Bundle().apply {
                putString("RESOURCE_URL", url)
            }

            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtras(bundle)
            }

            context.startActivity(intent)
        }
    }

    /**
     * Must run before onCreate checks resourceUrl. Missing keys leave the defaults: 0 for the id
     * and null for the URL.
     */
    private fun loadExtras(intent: Intent) {
        intent.extras?.let {
            resourceId = it.getInt("RESOURCE_ID")
            resourceUrl = it.getString("RESOURCE_URL")
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        // Only main-frame failures replace the page, so a failed image or script request leaves
        // the loaded content visible.
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame && binding.webView != null) {
                // WebResourceError.errorCode is only available from API 23, so older devices skip
                // the log but still show the failure view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ErrorLog.log("WebViewActivity", "onReceivedError: errorCode:${error.errorCode}")
                }
                binding.webView.visibility = View.GONE
                binding.failureView.visibility = View.VISIBLE
            }
        }

        // HTTP status errors such as 404 on the main document also hide the page; sub-resource
        // errors are ignored.
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (request.isForMainFrame) {
                ErrorLog.log("WebViewActivity", "onReceivedHttpError")
                if (binding.webView != null) {
                    binding.webView.visibility = View.GONE
                    binding.failureView.visibility = View.VISIBLE
                }
            }
        }

        // The older callback has no request object, so a main-frame failure is recognised by the
        // failing URL exactly matching the loaded one.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            if (resourceUrl == failingUrl) {
                ErrorLog.log("WebViewActivity", "onReceivedError: errorCode:$errorCode")
                if (binding.webView != null) {
                    binding.webView.visibility = View.GONE
                    binding.failureView.visibility = View.VISIBLE
                }
            }
        }

        // Returning false lets the WebView load the starting URL itself. The match is exact string
        // equality, so a URL differing only by a trailing slash counts as another link.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (resourceUrl == url) {
                return false
            }

            // Any other link is handed off outside this screen
            ExternalIntents.openUrl(view.context, url)

            return true
        }
    }

    private fun createChromeClient() = object : WebChromeClient() {
        // The isFinishing check keeps the bar from being touched while the activity closes. Once
        // progress reaches 100 the bar is hidden, and nothing here makes it visible again.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (binding.progressBar != null && !isFinishing) {
                binding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun inflateBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadExtras(intent)
        val style: TransportStyle = DefaultMapStyle()

        // The status bar colour always comes from the default map style, whatever page is shown.
        window.statusBarColor = ContextCompat.getColor(this, style.statusBarColor)

        setSupportActionBar(binding.toolbar)
        // The up arrow enabled here is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_ATOP)

        // JavaScript and DOM storage are enabled only on this remote-URL path; the inline HTML
        // path keeps the WebView's default settings.
        resourceUrl?.let { url ->
            binding.webView.settings.apply {
                builtInZoomControls = false
                loadWithOverviewMode = true
                databaseEnabled = false
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            ErrorLog.log("WebViewActivity", "loading news $url")

            binding.webView.apply {
                webChromeClient = createChromeClient()
                webViewClient = createWebViewClient()
                loadUrl(url)
            }

        } ?: try {
            // Without a URL the page comes from a raw HTML resource
            val stream = resources.openRawResource(resourceId)
            // The buffer is sized from available(), filled by one read call, decoded as UTF-8 and
            // passed to loadData as HTML.
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            binding.webView.loadData(String(buffer, Charsets.UTF_8), "text/html", "UTF-8")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar up arrow behaves like the back button; every other item goes to the default
        // handling.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
