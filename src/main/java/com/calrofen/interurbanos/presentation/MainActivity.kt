/*
 * Hosts the app's main screen: it wires the bottom navigation and action bar to one NavController,
 * then runs a version check while a pre-draw listener keeps the first frame hidden. Once the check
 * passes, onStartupReady updates badges, may open the notification permission screen, refreshes
 * favorites and requests consent. Every consent outcome then reaches finishStartup, which shows
 * any crash message and an ad. The activity also passes NFC tags to the fragment on screen,
 * recolors the chrome during action mode and handles clicks on settings items.
 */
package com.calrofen.interurbanos.presentation

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity
import com.calrofen.interurbanos.presentation.privacy.PrivacyActivity

import analytics.Analytics
import app.binding.ActivityMainBinding
import app.contact.ContactActions
import app.ui.MainNavigation
import aa.VersionChecker
import utils.AppPreferences
import fa.TopLevelDestinations
import consent.ConsentManager
import consent.ConsentManagerProvider
import provider.DefaultMapStyle
import q8.ConsentAcceptedEvent
import util.ExternalIntents
import t9.BadgeCounter
import u9.TagListener

class MainActivity : BaseActivity<ActivityMainBinding>(),
    MainNavigation,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
    NfcAdapter.ReaderCallback {

    /**
     * Set only at the end of setupNavigation and null before that; the pre-draw listener waits on
     * it.
     */
    override var navController: NavController? = null
        private set

    /**
     * Created once in onCreate; the null check there means a check already started is not started
     * again.
     */
    private var versionChecker: VersionChecker? = null
    /**
     * Every VersionChecker callback sets this to true, whether the version is fine, needs an
     * update or fails; it gates isLockedForUpdate, the first draw and the work in onResume.
     */
    private var versionCheckDone = false

    /**
     * Filled in onCreate; requestConsent and onConsentAccepted both use it, so they only work
     * after onCreate.
     */
    private var consentInfo: ConsentManager? = null

    private var badgeCounter: BadgeCounter = BadgeCounter()

    /**
     * Stays true until one of the version callbacks fires.
     */
    override val isLockedForUpdate: Boolean
        get() = !versionCheckDone

    /**
     * Returns false while navigation is not set up yet.
     */
    override fun onSupportNavigateUp() = navController?.navigateUp() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Hold the first frame until the version check has finished and navigation is set up
        val content = findViewById<View>(android.R.id.content)
        // Returning false from onPreDraw cancels that draw, so the window stays blank until both
        // conditions hold; the listener then removes itself so later frames draw normally.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw() =
                if (versionCheckDone && navController != null) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                } else {
                    false
                }
        })

        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        // Navigation is set up synchronously here, so after onCreate only versionCheckDone still
        // holds back the first frame.
        setupNavigation()

        if (versionChecker == null) {
            val app = application as InterurbanosApplication
            versionChecker = VersionChecker(
                this, app.networkClient,
                object : VersionChecker.Callback {
                    override fun onVersionOk() {
                        versionCheckDone = true
                        // If the activity is already finishing when the check returns, the startup
                        // work (badges, permissions, consent) is skipped.
                        if (!isFinishing) {
                            onStartupReady()
                        }
                    }

                    // The first frame is released so the mandatory-update dialog can be seen; its
                    // button opens the app settings and closes this activity.
                    override fun onUpdateRequired() {
                        versionCheckDone = true
                        showMessageDialog(R.string.dialog_new_version_mandatory,
                            { _: DialogInterface?, _: Int ->
                                ExternalIntents.openAppSettings(this@MainActivity)
                                finish()
                            })
                    }

                    // An error still counts as done, so the screen is drawn and the message shown,
                    // but onStartupReady is not called from this path.
                    override fun onVersionError(message: String) {
                        versionCheckDone = true
                        showErrorMessage(message)
                    }
                }
            )
            versionChecker?.start()
        }

        consentInfo = ConsentManagerProvider.get(this)

        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.bottom_navigation_bar)

        binding.buttonOpenPrivacyPolicy.setOnClickListener { view: View ->
            openPrivacyUrl(view)
        }

        binding.buttonGDPRSettings.setOnClickListener { view: View ->
            openPrivacyActivity(view)
        }

        binding.buttonAcceptPrivacy.setOnClickListener { view: View ->
            onConsentAccepted(view)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseAds()
    }

    override fun onResume() {
        super.onResume()
        // Before the version check finishes, badges and ads wait; onStartupReady does the same
        // work once the check passes.
        if (versionCheckDone) {
            updateBadges()
            resumeAds()
        }
    }

    /**
     * For each bottom-nav item the counter is asked for a count: null leaves that item untouched,
     * 0 creates a colored badge without a number, and a positive count such as 3 also sets the
     * number 3.
     */
    private fun updateBadges() {
        for (i in 0 until binding.bottomNavigationView.menu.size()) {
            val item = binding.bottomNavigationView.menu.getItem(i)
            val count = badgeCounter.countFor(this, item.itemId)
            if (count != null) {
                if (count > 0) {
                    binding.bottomNavigationView.getOrCreateBadge(item.itemId).number = count
                }
                binding.bottomNavigationView.getOrCreateBadge(item.itemId).backgroundColor =
                    ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
                // Allows up to 10 characters of badge text, so large counts are shown in full
                // rather than shortened.
                binding.bottomNavigationView.getOrCreateBadge(item.itemId).maxCharacterCount = 10
            }
        }
    }

    private fun handleCrashIntent() {
        // Shows the crash message only when the launching intent carries the boolean extra "CRASH"
        // set to true; missing extras or false do nothing.
        if (intent.extras != null && intent.extras!!.getBoolean("CRASH", false)) {
            showMessageResource(R.string.crash_message)
        }
    }

    /**
     * Both the status callback and the form-closed callback end in finishStartup; the branches
     * differ only in whether the privacy view or the consent form is shown as well.
     */
    private fun requestConsent() {
        consentInfo!!.requestInfo(object : ConsentManager.ConsentListener {
            override fun onStatusChanged(newStatus: ConsentManager.ConsentStatus?) {
                if (consentInfo!!.canRequestAds()) {
                    finishStartup()
                } else {
                    when (newStatus) {
                        // For these two statuses startup finishes and the in-app privacy view is
                        // revealed, where the user can tick the checkbox and accept.
                        ConsentManager.ConsentStatus.UNKNOWN, ConsentManager.ConsentStatus.NON_RELEVANT -> {
                            finishStartup()
                            binding.privacyView.visibility = View.VISIBLE
                        }
                        ConsentManager.ConsentStatus.RELEVANT -> {
                            consentInfo!!.showForm()
                            finishStartup()
                        }
                        else -> {
                            finishStartup()
                        }
                    }
                }
            }

            override fun onFormClosed() {
                finishStartup()
            }
        })
    }

    private fun pauseAds() {}

    private fun resumeAds() {}

    /**
     * Treats the first child of the NavHostFragment's fragment manager as the shown destination;
     * returns null when no NavHostFragment is attached.
     */
    private fun getCurrentFragment(): Fragment? {
        val navHostFragment = findNavHostFragment()
        return navHostFragment?.childFragmentManager?.fragments?.get(0)
    }

    private fun findNavHostFragment(): NavHostFragment? {
        // Searches the attached fragments by type, while setupNavigation looks the host up by the
        // navHostContainer id.
        return supportFragmentManager.fragments.find { f -> f is NavHostFragment } as? NavHostFragment
    }

    override fun setBottomNavSelected(itemId: Int) {
        // Only checks the item: selecting it would pop a tab that is already shown to its start.
        binding.bottomNavigationView.menu.findItem(itemId)?.isChecked = true
    }

    /**
     * SRC_ATOP paints the given color over the icon's opaque pixels and keeps its shape; nothing
     * happens if the toolbar has no navigation icon.
     */
    fun setNavigationIconTint(@ColorRes colorResId: Int) {
        binding.toolbar.navigationIcon?.setColorFilter(
            ResourcesCompat.getColor(resources, colorResId, null),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun openPrivacyUrl(view: View) {
        WebViewActivity.startWithUrl(this, getString(R.string.privacy_url))
    }

    private fun openPrivacyActivity(view: View) {
        PrivacyActivity.start(this)
    }

    /**
     * With the checkbox ticked, the consent form is shown and info requested again; any status or
     * closing the form hides the privacy view, and an UNKNOWN status is stored as RELEVANT.
     * Unticked, only a toast appears.
     */
    private fun onConsentAccepted(view: View) {
        if (binding.privacyCheckbox.isChecked) {
            consentInfo?.showForm()
            consentInfo?.requestInfo(object : ConsentManager.ConsentListener {
                override fun onStatusChanged(newStatus: ConsentManager.ConsentStatus?) {
                    if (newStatus == ConsentManager.ConsentStatus.UNKNOWN) {
                        consentInfo!!.setConsentStatus(ConsentManager.ConsentStatus.RELEVANT)
                    }
                    binding.privacyView.visibility = View.GONE
                }

                override fun onFormClosed() {
                    binding.privacyView.visibility = View.GONE
                }
            })
            // Tracked right after the request is sent, not when its callback arrives.
            Analytics.track(ConsentAcceptedEvent())
        } else {
            Toast.makeText(this, R.string.message_policy_checkbox, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs once the version check passes and the activity is not finishing.
     */
    private fun onStartupReady() {
        updateBadges()
        resumeAds()
        // The notification permission screen is opened only on Android 13 (TIRAMISU) and later,
        // and only when the preferences say to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AppPreferences.shouldRequestNotifications(this)) {
                NotificationPermissionActivity.start(this)
            }
        }
        if (getCurrentFragment() is FavoritesFragment) {
            (getCurrentFragment() as FavoritesFragment).refreshFavorites()
        }
        // Requested last; its callbacks lead to finishStartup.
        requestConsent()
    }

    /**
     * Loads app_navigation into the host at navHostContainer and links it to the bottom navigation
     * and the action bar.
     */
    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val controller = navHostFragment.navController
        controller.setGraph(R.navigation.app_navigation)
        binding.bottomNavigationView.setupWithNavController(controller)

        val topLevelDestinations = TopLevelDestinations().get()
        // The top-level destinations show no Up arrow; the fallback listener returns false, so Up
        // with nothing left to pop does nothing more.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()

        // Replaces the default reselect behavior of the bottom navigation.
        binding.bottomNavigationView.setOnItemReselectedListener { item: MenuItem ->
            navigateOnReselect(controller, item)
        }
        setupActionBarWithNavController(controller, appBarConfiguration)
        // Assigned last, so the pre-draw listener sees a controller only after all the wiring is
        // done.
        navController = controller
    }

    // Reselecting a tab pops back to the start destination of its nested graph
    private fun navigateOnReselect(controller: NavController, item: MenuItem) {
        // Each bottom-nav item id is looked up as a node of the graph and treated as a nested
        // NavGraph; popping to its start with inclusive false keeps that start screen, so
        // reselecting a tab three screens deep returns to its first screen.
        val graph = controller.graph.findNode(item.itemId) as NavGraph
        val startDestinationId = graph.startDestination
        controller.popBackStack(startDestinationId, false)
    }

    /**
     * Reached from every consent outcome: it resets the permission-requested flag, shows a crash
     * message if one is pending, then shows an ad.
     */
    private fun finishStartup() {
        AppPreferences.setPermissionRequested(this, false)
        handleCrashIntent()
        showAd()
    }

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Undoes startSupportActionMode: the status bar goes back to the map style color and the frame
     * to its normal background.
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        window.statusBarColor = resources.getColor(DefaultMapStyle().getColorRes())
        binding.roundedFrame.setBackgroundResource(R.drawable.bg_main_frame)
        super.onSupportActionModeFinished(mode)
    }

    override fun onTagDiscovered(tag: Tag?) {
        // The tag is passed on only when the fragment on screen implements TagListener; otherwise
        // it is ignored.
        getCurrentFragment().let {
            if (it is TagListener) {
                it.onTagRead(tag)
            }
        }
    }

    override fun showBannerAd() {
        adController.setUpBannerAd(binding.adContainerView)
    }

    override fun showTapTarget(itemId: Int, title: String) {
        TapTargetView.showFor(
            this,
            TapTarget.forToolbarMenuItem(binding.toolbar, itemId, title)
        )
    }

    /**
     * Recolors the status bar and frame for action mode; onSupportActionModeFinished restores
     * both.
     */
    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        window.statusBarColor = resources.getColor(R.color.colorActionMode)
        binding.roundedFrame.setBackgroundResource(R.drawable.bg_main_frame_action_mode)
        return super.startSupportActionMode(callback)
    }

    /**
     * True only for the fragment currently shown in the nav host.
     */
    override fun isCurrentFragment(fragment: Fragment) = fragment == getCurrentFragment()

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        when (pref.key) {
            "contact" -> if (resources.getStringArray(R.array.contact_options).size > 1) {
                showListDialog(
                    "",
                    resources.getStringArray(R.array.contact_options),
                    DialogInterface.OnClickListener { _: DialogInterface?, index: Int ->
                        ContactActions(this)
                            .onOptionSelected(index)
                    })
            } else {
                ContactActions(this)
                    .contactByEmail()
            }

            "privacy_settings" -> navController?.navigate(R.id.actionToPrivacy)
            "about_us" -> navController?.navigate(R.id.actionToAboutUs)
        }
        // Returns true for every key, unknown ones included, so the preference library never
        // switches fragments on its own.
        return true
    }

    companion object
}
