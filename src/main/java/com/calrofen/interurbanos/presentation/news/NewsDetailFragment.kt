/*
 * Shows a news article in a web view, and openNewsDetail navigates to it by passing the article
 * URL in the arguments under the RESOURCE_URL key. During creation the fragment records deep-link
 * and article-opened analytics when the arguments carry the FROM_DEEPLINK_NEWS flag. When the
 * device is in dark mode, it also reloads the URL with a dark_mode query parameter. The options
 * menu adds a share action that removes the URL's query before sharing it with tracking
 * parameters.
 */
package com.calrofen.interurbanos.presentation.news

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import analytics.Analytics
import analytics.TrackingEvent
import androidx.navigation.NavController
import app.ui.ToolbarHeader
import app.ui.WebViewFragment
import ui.navigateIfDestinationExists
import com.calrofen.barcelona.R
import utils.AppPreferences
import device.DeviceUtils
import events.DeepLinkEvent
import events.NewsOpenedEvent
import util.ExternalIntents

class NewsDetailFragment : WebViewFragment() {
    override fun getTopBarColor(): Int = R.color.top_bar

    override fun showsToolbarHeader(): Boolean = false

    override fun getToolbarHeader(): ToolbarHeader? = null

    override fun getScreenName(): String = "news_detail"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        if (arguments != null) {
            // The article id is the last path segment of resourceUrl; the !! throws if that URL
            // has no path segment.
            if (requireArguments().getBoolean("FROM_DEEPLINK_NEWS")) {
                val id = Uri.parse(resourceUrl).lastPathSegment
                Analytics.track(DeepLinkEvent(id!!))
                Analytics.track(NewsOpenedEvent(TrackingEvent.Screen.notification, id))
            }
        }


        // appendQueryParameter keeps any existing query, so a path such as /news/42 is loaded as
        // /news/42?dark_mode=true.
        if (DeviceUtils.isDarkMode(requireContext())) {
            val uriDark = Uri.parse(resourceUrl)
                .buildUpon()
                .appendQueryParameter("dark_mode", "true")
                .build()
            loadUrl(uriDark.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_news, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        if (itemId == R.id.action_share) {
            shareArticle()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun shareArticle() {
        // clearQuery drops every query parameter, including dark_mode, before the tracking suffix
        // is added. For example, /news/42?dark_mode=true is shared as
        // /news/42?utm_source=Android#share.
        val shareUri =
            Uri.parse(resourceUrl)
                .buildUpon()
                .clearQuery()
                .build()
        ExternalIntents.shareText(context, "$shareUri?utm_source=Android#share")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setBottomNavSelected(R.id.nav_news)

        AppPreferences.requestNotificationPermission(requireContext())
    }

    companion object {
        fun openNewsDetail(navController: NavController?, url: String) {
            // A null controller makes this a no-op, so no navigation happens.
            if (navController != null) {
                val args = Bundle()
                args.putString("RESOURCE_URL", url)

                navigateIfDestinationExists(navController, R.id.actionToNewsDetail, args)
            }
        }
    }
}
