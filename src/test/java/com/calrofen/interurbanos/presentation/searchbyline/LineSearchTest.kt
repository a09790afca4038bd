/*
 * Covers searching bus line H12 by name. The tests open its stops in each direction, filter them,
 * open a stop's time list, press search before results load, and load the timetable image for each
 * direction. openH12Stops goes from the home banner through the transport menu to the line search,
 * types a prefix and picks a direction in a dialog, leaving the activity on the stop list. The
 * AppUi extensions screen, count, tapRow and waitFor read and drive whichever screen is current.
 * The timetable test also runs a local server from startServer and stops it in finally.
 */
package com.calrofen.interurbanos.presentation.searchbyline

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.AppUi.argument
import com.calrofen.interurbanos.presentation.AppUi.count
import com.calrofen.interurbanos.presentation.AppUi.idle
import com.calrofen.interurbanos.presentation.AppUi.list
import com.calrofen.interurbanos.presentation.AppUi.screen
import com.calrofen.interurbanos.presentation.AppUi.startApp
import com.calrofen.interurbanos.presentation.AppUi.startServer
import com.calrofen.interurbanos.presentation.AppUi.tapRow
import com.calrofen.interurbanos.presentation.AppUi.waitFor
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timetables.SearchTractAutocompleteFragment
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tracts.TractAdapter

@RunWith(AppTestRunner::class)
class LineSearchTest {

    /**
     * These are H12's outward stop codes in order. The return direction is expected to be this
     * list reversed, and its size is the count openH12Stops waits for.
     */
    private val h12Outward = listOf("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009")

    /** Bus, search by line, type part of H12's name, pick it and a direction (0 outward, 1 return). */
    private fun openH12Stops(activity: MainActivity, direction: Int) {
        // A second call within a test starts on the line search after popBackStack, so the banner
        // and menu steps are skipped then.
        if (activity.screen() != R.id.searchServiceScreen) {
            activity.findViewById<View>(R.id.bannerShortCutBus).performClick()
            idle()
            // The first child of the transport menu is tapped; the assertion below checks that it
            // led to the line search.
            activity.findViewById<LinearLayout>(R.id.transportMenu).getChildAt(0).performClick()
            idle()
        }
        assertEquals(R.id.searchServiceScreen, activity.screen())
        activity.findViewById<EditText>(R.id.autocompleteEditText).setText("h1")
        // The prefix "h1" must match exactly one line; waitFor's result becomes the assertion, so
        // a timeout fails here.
        assertTrue("H12 alone matches", waitFor { activity.count() == 1 })
        activity.tapRow(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog position is the direction index: 0 picks outward and 1 picks return.
        dialog.listView.performItemClick(null, direction, direction.toLong())
        idle()
        assertEquals(R.id.searchTractScreen, activity.screen())
        // Both directions are expected to list the same number of stops, so one size serves as the
        // wait for either.
        waitFor { activity.count() == h12Outward.size }
    }

    /**
     * Reads each adapter item's stop code rather than each laid-out row, so every stop counts even
     * if it is not attached.
     */
    private fun MainActivity.stopCodes() = (0 until count()).map { (list().adapter as TractAdapter).getItem(it).codStop }

    @Test
    fun lineStopsInEachDirectionFilterAndOpenTheirTimes() {
        val activity = startApp()
        openH12Stops(activity, 0)
        assertEquals(h12Outward, activity.stopCodes())

        // Popping the stop list returns to the line search for the second direction.
        activity.navController!!.popBackStack()
        idle()
        openH12Stops(activity, 1)
        assertEquals(h12Outward.reversed(), activity.stopCodes())

        // A stop name typed into the same field filters the stop list down to that stop.
        activity.findViewById<EditText>(R.id.autocompleteEditText).setText("Rocafort")
        assertTrue(waitFor { activity.count() == 1 })
        activity.tapRow(0)
        assertEquals(R.id.timeListScreen, activity.screen())
        // Rocafort is 1002, second in the outward list, and that code reaches the time list as its
        // stop-code argument.
        assertEquals("1002", activity.argument("KEY_ARGUMENT_STOP_CODE"))
    }

    @Test
    fun searchKeyBeforeTheResultsLoadStaysOnEachScreen() {
        val activity = startApp()
        // The user presses the keyboard's search key as soon as the line search and the line's stops show.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is SearchServiceAutocompleteFragment || f is SearchTractAutocompleteFragment) {
                    v.findViewById<EditText>(R.id.autocompleteEditText).onEditorAction(EditorInfo.IME_ACTION_GO)
                }
            }
        }, true)
        openH12Stops(activity, 0)
        // The early key press must neither leave nor empty either screen: the stop list still ends
        // complete and in order.
        assertEquals(h12Outward, activity.stopCodes())
    }

    @Test
    fun timetableShowsTheChosenDirectionAndInverts() {
        val requested = mutableListOf<Uri>()
        // Picasso's singleton is replaced by reflection with one whose request transformer records
        // every requested URI. This lets the test see which image path is asked for.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null,
            Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer { requested.add(it.uri); it }.build())
        val server = startServer()
        try {
            val activity = startApp()
            openH12Stops(activity, 1)
            shadowOf(activity).clickMenuItem(R.id.action_schedule)
            idle()
            assertEquals(R.id.timetableDetailScreen, activity.screen())
            val image = activity.findViewById<ImageView>(R.id.timtableImage)
            assertTrue("timetable image shown", waitFor { image.drawable != null })
            // Direction 1 was picked, and the image path ends in that index.
            assertEquals("/timetables/h12/1.png", requested.last().path)

            // Inverting requests the other direction's image, and the loading view hides once that
            // image has arrived.
            shadowOf(activity).clickMenuItem(R.id.action_invert_direction)
            idle()
            assertEquals("/timetables/h12/0.png", requested.last().path)
            val loading = activity.findViewById<View>(R.id.loadingProgress)
            assertTrue("inverted timetable shown", waitFor { loading.visibility == View.GONE })
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running for the
            // next test.
            server.stop()
        }
    }
}
