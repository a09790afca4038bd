/*
 * Tests the time list screen against a TransitApiServer whose clock reads the mutable now field,
 * so moving now forward changes the next reply. @Before binds the server's default port, retrying
 * while it is taken. It then sets the default time zone to Europe/Madrid and marks consent as not
 * relevant before launching MainActivity. @After stops the server and resets the zone. open
 * navigates to a stop code and style and returns the fragment once its binding exists. texts,
 * latestAlert and idleUntil read the screen and advance the main looper in 100 ms steps until a
 * condition holds.
 */
package com.calrofen.interurbanos.presentation.timelist

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.MainActivity
import consent.ConsentManager
import consent.ConsentManagerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.TransitApiServer
import timelist.TimeListAdapter
import java.net.BindException
import java.nio.file.Paths
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone

/** The time list opened from the app's start against the stand-in API server. */
@RunWith(AppTestRunner::class)
class TimeListFragmentTest {

    private val barcelona = ZoneId.of("Europe/Madrid")
    /** A Tuesday morning; the server reads the time from this clock. */
    private var now: Instant = ZonedDateTime.of(2025, 6, 10, 8, 0, 0, 0, barcelona).toInstant()
    private lateinit var server: TransitApiServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // withZone returns the same clock, and instant reads now on every call, so later changes
        // to now reach the server without rebuilding it.
        val clock = object : Clock() {
            override fun getZone(): ZoneId = barcelona
            override fun withZone(zone: ZoneId?): Clock = this
            override fun instant(): Instant = now
        }
        // Other test runs on this machine may hold the app's port for a while.
        val end = System.currentTimeMillis() + 120_000
        // Loops until the constructor succeeds. A BindException means the port is taken: it is
        // retried every 500 ms and rethrown once two minutes have passed.
        while (!::server.isInitialized) {
            try {
                server = TransitApiServer(TransitApiServer.DEFAULT_PORT, Paths.get("stubs", "data", "transit.json"), clock)
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
        server.start()
        // The device's default zone is set to the same zone as the server clock, so both agree on
        // the time shown.
        TimeZone.setDefault(TimeZone.getTimeZone(barcelona))
        ConsentManagerProvider.get(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentManager.ConsentStatus.NON_RELEVANT)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navController is null until the activity has set up navigation.
        idleUntil { activity.navController != null }
    }

    @After
    fun stop() {
        server.stop()
        // setDefault(null) makes TimeZone fall back to the system default for later tests.
        TimeZone.setDefault(null)
    }

    @Test
    fun arrivalsOfNowWithTheStopsIncidentAndRefreshBringsNewOnes() {
        val fragment = open("1105", 0)
        // Rows ending in " min" are real-time arrivals; the test waits for at least one.
        idleUntil { texts(list(fragment)).any { it.endsWith(" min") } }
        assertEquals("Pl. Catalunya", fragment.binding!!.stopInfoName.text.toString())
        assertTrue(texts(list(fragment)).contains("V15"))
        idleUntil { texts(fragment.binding!!.bannerMessageView).contains("Diversion in Via Laietana") }

        // Moving the clock on by one minute changes the server's reply. The refresh must replace
        // the minute rows with a different non-empty list, not redraw the same one.
        val before = texts(list(fragment)).filter { it.endsWith(" min") }
        now = now.plus(Duration.ofMinutes(1))
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        idleUntil { texts(list(fragment)).filter { it.endsWith(" min") }.let { it.isNotEmpty() && it != before } }
    }

    @Test
    fun scheduledTimesOfARestrictedStyle() {
        val fragment = open("71801", 1)
        val list = fragment.binding!!.timeListRecyclerView
        // The scheduled section comes after the real times: scroll down to it as a user would.
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); texts(list).any { it.matches(Regex("\\d{1,2}:\\d{2}")) } }
        // The next departures from 8:00 on in the device's (Barcelona's) time, each with its line badge.
        val shown = texts(list)
        // now is 8:00, so every H:MM row must start with "8:", and an R2 badge must be shown. The
        // list is the failure message.
        assertTrue(shown.toString(), shown.contains("R2") && shown.filter { it.contains(':') }.all { it.startsWith("8:") })
    }

    @Test
    fun unknownStopShowsNotFoundAndOkGoesBack() {
        // An empty code resolves no stop at all: the same dialog, shown before the screen's view exists.
        for (code in listOf("99999", "")) {
            open(code, 0)
            val dialog = latestAlert()
            // The dialog text must be exactly the stop_not_found string.
            assertEquals(activity.getString(R.string.stop_not_found), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { activity.navController!!.currentDestination!!.id == R.id.favoritesScreen }
        }
    }

    @Test
    fun refreshAfterTheScheduledSectionWasClearedThenEmptyListsKeepTheListInStep() {
        val fragment = open("71801", 1)
        val list = fragment.binding!!.timeListRecyclerView
        val adapter = list.adapter as TimeListAdapter
        // Both sections need data before the adapter is changed directly.
        idleUntil { adapter.scheduleCount > 0 && adapter.serviceCount > 0 }
        // Each change is laid out and its animations run before the rows are checked against the adapter.
        val steps = listOf({ adapter.clearRealTimes() }, { adapter.refreshRealTimes() }, { adapter.setRealTimes(emptyList()) },
            { adapter.setRealTimes(emptyList()) }, { adapter.setScheduleTimes(emptyList()) })
        for (step in steps) {
            step()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            // After each step and one second of looper time, every attached row must hold a
            // position inside the adapter, with the view type the adapter now reports there. A
            // mismatch means the list was notified out of step with its data.
            assertTrue(rows.all { it.adapterPosition in 0 until adapter.itemCount && it.itemViewType == adapter.getItemViewType(it.adapterPosition) })
        }
        // With the data cleared, only the two section titles remain as visible texts.
        assertEquals(listOf(activity.getString(R.string.label_title_real_times), activity.getString(R.string.label_title_scheduled_times)), texts(list))
    }

    @Test
    fun serverUnreachableShowsTheNetworkError() {
        // Stopping the server first makes every request fail.
        server.stop()
        val fragment = open("1001", 0)
        idleUntil { texts(list(fragment)).contains(activity.getString(R.string.error_network)) }
        // The stop name still shows even though the server is down.
        assertEquals("Pl. Espanya - Gran Via", fragment.binding!!.stopInfoName.text.toString())
    }

    @Test
    fun favouriteAddedWithItsNameShowsOnHomeAndRemovedGoesAway() {
        var fragment = open("1001", 0)
        idleUntil { texts(list(fragment)).any { it.endsWith(" min") } }
        shadowOf(activity).clickMenuItem(R.id.action_favorite)
        var dialog = latestAlert()
        // The name is typed into the first EditText in the dialog's view tree.
        editText(dialog.window!!.decorView)!!.setText("Casa")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saving switches the favourite action's title to remove_favorite.
        idleUntil { activity.getString(R.string.remove_favorite) == shadowOf(activity).optionsMenu.findItem(R.id.action_favorite).title.toString() }

        activity.onBackPressed()
        // Back on home, the favourite is listed under the typed name.
        idleUntil { activity.navController!!.currentDestination!!.id == R.id.favoritesScreen && texts(activity.window.decorView).contains("Casa") }

        fragment = open("1001", 0)
        idleUntil { shadowOf(activity).optionsMenu.findItem(R.id.action_favorite).title.toString() == activity.getString(R.string.remove_favorite) }
        // Cancelling the delete leaves the favourite and its item usable.
        shadowOf(activity).clickMenuItem(R.id.action_favorite)
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // After cancelling, the favourite action must still be enabled so it can be tapped again.
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_favorite).isEnabled)
        shadowOf(activity).clickMenuItem(R.id.action_favorite)
        dialog = latestAlert()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete switches the title back to add_favorite.
        idleUntil { shadowOf(activity).optionsMenu.findItem(R.id.action_favorite).title.toString() == activity.getString(R.string.add_favorite) }
        activity.onBackPressed()
        idleUntil { activity.navController!!.currentDestination!!.id == R.id.favoritesScreen }
        // After going home, the deleted favourite's name is no longer shown.
        assertFalse(texts(activity.window.decorView).contains("Casa"))
    }

    private fun open(code: String, style: Int): TimeListFragment {
        TimeListFragment.navigate(activity.navController!!, code, style)
        // binding is null until the fragment's view exists, so both the fragment type and its
        // binding are waited for.
        idleUntil { current() is TimeListFragment && (current() as TimeListFragment).binding != null }
        return current() as TimeListFragment
    }

    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun list(fragment: TimeListFragment): View = fragment.binding!!.timeListRecyclerView

    private fun latestAlert(): AlertDialog {
        // Waits until the latest dialog is an AlertDialog and is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Depth-first search that returns the first EditText found, or null when there is none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { editText(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The texts of the shown text views under the view. */
    private fun texts(view: View): List<String> = when {
        // A view that is not shown, through itself or an ancestor, is skipped together with
        // everything under it.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (and the frames and animations on it) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // On timeout the message lists every shown text in the window, to show where the
            // screen got stuck.
            check(System.currentTimeMillis() < end) { "Timed out; the screen shows ${texts(activity.window.decorView)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
