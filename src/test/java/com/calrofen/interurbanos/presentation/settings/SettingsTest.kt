/*
 * Exercises the settings tab of MainActivity and the screens it reaches, plus the privacy and
 * notification activities started on their own. A single activity is built when the test instance
 * is constructed. openSetting taps the settings tab and then a preference by key.
 * pickContactOption opens the contact list and returns the intent that the chosen item started.
 * currentFragment reads the nav host's primary child, so each check sees the screen showing after
 * the last idle.
 */
package com.calrofen.interurbanos.presentation.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.WebViewActivity
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity
import com.calrofen.interurbanos.presentation.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings tab and the screens it and the start's privacy panel open. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * Built in the field initializer, so each test starts from a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the tasks already due on the main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun currentFragment() =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun openSetting(key: String) {
        activity.findViewById<View>(R.id.nav_settings).performClick()
        idle()
        (currentFragment() as SettingsFragment).findPreference<Preference>(key)!!.performClick()
        idle()
    }

    private fun pickContactOption(index: Int): Intent {
        openSetting("contact")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list position selects the contact option.
        dialog.listView.performItemClick(null, index, 0)
        // nextStartedActivity removes the intent it returns, so each call sees the intent its own
        // tap started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsTabListsItsThreeEntries() {
        activity.findViewById<View>(R.id.nav_settings).performClick()
        idle()
        val fragment = currentFragment() as SettingsFragment
        // The settings screen must hold exactly three top-level preferences.
        assertEquals(3, fragment.preferenceScreen.preferenceCount)
        assertEquals("Privacy settings", fragment.findPreference<Preference>("privacy_settings")!!.title)
    }

    @Test
    fun contactOpensLostItemsOrAnEmail() {
        val lostItems = pickContactOption(3)
        // Option 3 opens WebViewActivity with the lost-items raw resource as RESOURCE_ID. The
        // default of 0 makes a missing extra fail the check.
        assertEquals(WebViewActivity::class.java.name, lostItems.component!!.className)
        assertEquals(R.raw.lost_items, lostItems.getIntExtra("RESOURCE_ID", 0))

        val email = pickContactOption(1)
        // Option 1 starts an ACTION_SENDTO intent with a mailto: URI built from the contact
        // address.
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:" + activity.getString(R.string.contact_mail), email.dataString)
    }

    @Test
    fun privacySettingsKeepTheChoiceAndOpenThePolicy() {
        openSetting("privacy_settings")
        var view = currentFragment().requireView()
        val switch = view.findViewById<SwitchCompat>(R.id.switchAdConsent)
        // The switch is turned off whatever its starting state, so the saved choice is known.
        if (switch.isChecked) switch.performClick()
        view.findViewById<View>(R.id.buttonSaveConsentSettings).performClick()
        assertEquals(activity.getString(R.string.settings_message_saved), ShadowToast.getTextOfLatestToast())

        // Leaving and reopening the screen shows that the choice is read back from storage, not
        // just kept in the view.
        activity.onBackPressed()
        idle()
        openSetting("privacy_settings")
        view = currentFragment().requireView()
        assertFalse(view.findViewById<SwitchCompat>(R.id.switchAdConsent).isChecked)

        view.findViewById<View>(R.id.buttonOpenPrivacyPolicy).performClick()
        idle()
        // The policy button navigates inside the same activity rather than starting another one.
        assertEquals(R.id.privacyPolicyScreen, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun aboutUsListsTheProvidersAndTheVersion() {
        openSetting("about_us")
        val view = currentFragment().requireView()
        // The providers list must have four items, and the version text shows the name followed by
        // the code in parentheses.
        assertEquals(4, view.findViewById<RecyclerView>(R.id.proviersRecyclerView).adapter!!.itemCount)
        assertEquals("5.14 (30)", view.findViewById<TextView>(R.id.versionTextView).text.toString())
    }

    @Test
    fun gdprSettingsOpenThePrivacyScreenWhichClosesOnSave() {
        // The GDPR button on the start's privacy panel starts PrivacyActivity as a separate
        // activity.
        activity.findViewById<View>(R.id.buttonGDPRSettings).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, started.component!!.className)

        // The activity is built from the started intent, so it receives whatever the button put in
        // it.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, started).setup().get()
        privacy.findViewById<View>(R.id.buttonSaveConsentSettings).performClick()
        // Saving finishes the activity.
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun notificationScreenClosesOnSkip() {
        val screen = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup().get()
        // Skipping finishes the activity.
        screen.findViewById<View>(R.id.skipButton).performClick()
        assertTrue(screen.isFinishing)
    }
}
