/*
 * Displays the privacy policy page in a web-view fragment that has no toolbar header. open puts
 * the privacy URL into a bundle under "RESOURCE_URL" and navigates through actionToPrivacyPolicy.
 */
package com.calrofen.interurbanos.presentation.privacy

import android.content.Context
import android.os.Bundle
import com.calrofen.barcelona.R
import androidx.navigation.NavController
import app.ui.ToolbarHeader
import app.ui.WebViewFragment
import ui.navigateIfDestinationExists

class PrivacyPolicyFragment : WebViewFragment() {
    override fun showsToolbarHeader(): Boolean = false
    override fun getToolbarHeader(): ToolbarHeader? = null

    override fun getTopBarColor(): Int = R.color.top_bar

    override fun getScreenName(): String = "privacy_policy"

    companion object {
        fun open(context: Context, navController: NavController?) {
            // A null controller makes open do nothing. Otherwise navigation happens only if the
            // current destination has this action.
            if (navController != null) {
                val args = Bundle()
                args.putString("RESOURCE_URL", context.getString(R.string.privacy_url))
                navigateIfDestinationExists(navController, R.id.actionToPrivacyPolicy, args)
            }
        }
    }
}
