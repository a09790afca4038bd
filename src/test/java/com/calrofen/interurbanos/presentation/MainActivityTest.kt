/*
 * Robolectric tests of MainActivity at start-up. Each test builds the activity through setup(),
 * sometimes with an intent, and idles the main looper before asserting. The tests cover the
 * bottom-navigation tabs and their single toolbar title, and the privacy panel that needs its
 * checkbox ticked. They also cover the mandatory-update dialog when min_version_code is 31, and
 * the dialog shown after a start with the CRASH extra.
 */
package com.calrofen.interurbanos.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigSource
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class MainActivityTest {

    /**
     * RemoteConfig.config is shared static state, so reinitializing it after each test keeps one
     * test's fake source from reaching the next test.
     */
    @After
    fun resetConfig() {
        RemoteConfig.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * A null intent launches the activity with its default intent.
     */
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads the message view of the most recently created dialog.
     */
    private fun latestDialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun opensOnHomeAndEveryTabOpensItsScreenAndReselectReturnsToItsStart() {
        val activity = start()
        val nav = activity.navController!!
        // The default config does not lock the app for an update.
        assertFalse(activity.isLockedForUpdate)
        assertEquals(R.id.favoritesScreen, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)

        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val tabs = mapOf(
            R.id.nav_service_maps to R.id.serviceMapTransportList,
            R.id.nav_news to R.id.newsListScreen,
            R.id.nav_settings to R.id.settingsScreen,
            R.id.nav_home to R.id.favoritesScreen
        )
        // mapOf keeps insertion order, so the tabs are visited in the order listed, ending on
        // home.
        for ((tab, screen) in tabs) {
            bottomNav.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, nav.currentDestination!!.id)
            // One title: the toolbar's own views show it, the action bar's title stays empty
            assertEquals("", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbarAppTitle).visibility)
        }

        // Opens a screen that is not a tab, for stop 1105 on transport 0. Tapping home afterwards
        // must bring back the favorites start screen.
        TimeListFragment.navigate(nav, "1105", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.timeListScreen, nav.currentDestination!!.id)
        bottomNav.findViewById<View>(R.id.nav_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.favoritesScreen, nav.currentDestination!!.id)
    }

    @Test
    fun privacyPanelNeedsTheCheckboxBeforeAccepting() {
        val activity = start()
        val panel = activity.findViewById<View>(R.id.privacyView)
        assertEquals(View.VISIBLE, panel.visibility)

        // Without the checkbox ticked, accepting only shows a toast and the panel stays visible.
        activity.findViewById<View>(R.id.buttonAcceptPrivacy).performClick()
        assertEquals(activity.getString(R.string.message_policy_checkbox), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, panel.visibility)

        // performClick toggles the checkbox to ticked.
        activity.findViewById<View>(R.id.privacyCheckbox).performClick()
        activity.findViewById<View>(R.id.buttonAcceptPrivacy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun anAppOlderThanTheMinimumVersionMustUpdate() {
        RuntimeEnvironment.getApplication()
        // Fake source: every flag is off, min_version_code is 31, other longs are 0 and strings
        // are null.
        RemoteConfig.config = object : RemoteConfigSource {
            override fun refresh() {}
            override fun isEnabled(key: String?) = false
            override fun getLong(key: String?) = if (key == "min_version_code") 31L else 0L
            override fun getString(key: String?): String? = null
        }
        // The activity is not needed; the dialog is read through ShadowDialog.
        start()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_new_version_mandatory), latestDialogText())
    }

    @Test
    fun aRestartAfterACrashTellsTheUser() {
        // Starts with the CRASH extra set to true.
        val activity = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("CRASH", true))
        assertEquals(activity.getString(R.string.crash_message), latestDialogText())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
