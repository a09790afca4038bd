/*
 * Robolectric tests that drive the whole app through TripTestApp. Each test starts the app before
 * it runs and stops it afterwards, then searches Rodalies timetables between two stations and
 * checks the journey list. The search helper walks from the home banner to the input screen, fills
 * in both stops, the date and the time, and returns the result screen once its list holds rows.
 * The text helper then reads single rows from that list. The tests cover the list's scroll
 * position, transfers and reversal, the recent routes, and favourites.
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.journey.JourneyListAdapter
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import com.calrofen.interurbanos.presentation.stopinput.TripTestApp
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Scheduled journeys between two Rodalies stations, searched from Rodalies' Timetables button. */
@RunWith(AppTestRunner::class)
class ScheduledJourneysTest {

    private val app = TripTestApp()

    @Before
    fun start() {
        app.start()
    }

    @After
    fun stop() {
        app.stop()
    }

    /** Home → Rodalies → Timetables; both stations, tomorrow from noon, search. */
    private fun search(origin: String, destination: String): ScheduledJourneysFragment {
        app.activity.findViewById<View>(R.id.bannerShortCutRodalies).performClick()
        // Child 1, the second entry of the transport menu, opens the timetable input screen.
        app.screen<StopListTransportDetailFragment>().binding!!.transportMenu.getChildAt(1).performClick()
        val input = app.screen<ScheduledJourneysInputFragment>().binding!!
        app.pickStop(input.originStopInputView, origin)
        app.pickStop(input.destinationStopInputView, destination)

        // This is tomorrow's date, taken from the current clock. Calendar's month is zero-based,
        // which is what DatePickerDialog.updateDate takes.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        input.scheduleDatePicker.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
            // Clicking the positive button hands the chosen date to the input screen. updateDate
            // alone only moves the dialog.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        input.scheduleTimePicker.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(12, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        input.searchTimetableButton.performClick()
        val result = app.screen<ScheduledJourneysFragment>()
        // Waits until the adapter has at least one row. A missing adapter counts as zero, so the
        // wait also covers the time before the list is set up.
        app.waitFor { (result.binding!!.scheduledJourneysRecyclerView.adapter?.itemCount ?: 0) > 0 }
        return result
    }

    /** A text of the row, scrolled into view; null while the list is hidden for loading. */
    private fun ScheduledJourneysFragment.text(position: Int, id: Int): String? {
        val layout = binding!!.scheduledJourneysRecyclerView.layoutManager as LinearLayoutManager
        // Scrolling first puts the row on screen, because findViewByPosition only returns views
        // that are laid out. Idling lets that layout run.
        layout.scrollToPositionWithOffset(position, 0)
        app.idle()
        // A missing row or TextView anywhere in the chain yields null instead of throwing.
        return layout.findViewByPosition(position)?.findViewById<TextView>(id)?.text?.toString()
    }

    @Test
    fun searchShowsTheDaysJourneysFromTheTimeScrolledToTheNextHour() {
        val result = search("castell", "granollers")
        val list = result.binding!!.scheduledJourneysRecyclerView
        val starts = (list.adapter as JourneyListAdapter).journeyList.journeys.map { it.startingTime }
        // Times are zero-padded HH:mm strings, so string comparison orders them like clock times.
        // Every journey starts at noon or later, and the first starts before half past twelve.
        assertTrue(starts.all { it >= "12:00" } && starts[0] < "12:30")

        val now = Calendar.getInstance()
        // Finds the first journey that starts 1 to 59 minutes after the current time of day,
        // ignoring the date. For example, a 15:05 start at 14:20 gives 15·60+5−14·60−20 = 45,
        // which matches. The result is −1 if no journey matches.
        val soon = starts.indexOfFirst {
            it.substring(0, 2).toInt() * 60 + it.substring(3).toInt() - now[Calendar.HOUR_OF_DAY] * 60 - now[Calendar.MINUTE] in 1..59
        }
        val layout = list.layoutManager as LinearLayoutManager
        // With no journey in the coming hour, the list stays at its top. Otherwise that journey
        // must be visible and show its remaining minutes, such as (45m).
        if (soon < 0) {
            assertEquals(0, layout.findFirstVisibleItemPosition())
        } else {
            assertTrue(soon in layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition())
            assertTrue(result.text(soon, R.id.remainingTime)!!.matches(Regex("\\(\\d+m\\)")))
        }
        assertEquals("R2", result.text(0, R.id.originServiceTextView))

        // Going back returns to the input screen, whose recent-routes list should now begin with
        // the route just searched.
        app.activity.onBackPressed()
        val recent = app.screen<ScheduledJourneysInputFragment>().binding!!.routeDirectionsRecyclerView
        // Idles after fetching the list so its rows are bound before the first child is read.
        app.idle()
        assertEquals("Castelldefels – Granollers Centre", recent.getChildAt(0).findViewById<TextView>(R.id.routeTextView).text)
    }

    @Test
    fun journeysWithATransferAndTheirReverse() {
        val result = search("castell", "sant adri")
        val binding = result.binding!!
        // Castelldefels to Sant Adrià needs a change: the first row shows R2 out of the origin and
        // R1 after the transfer.
        assertEquals(View.VISIBLE, binding.tranferContainer.visibility)
        assertEquals("R2", result.text(0, R.id.originServiceTextView))
        assertEquals("R1", result.text(0, R.id.transferServiceTextView))

        binding.reverseRoutButton.performClick()
        // The reversed search reloads asynchronously, so the wait polls until the first row's
        // origin line becomes R1. The stop names and the transfer line then swap as well.
        app.waitFor { result.text(0, R.id.originServiceTextView) == "R1" }
        assertEquals("Sant Adrià de Besòs", binding.originStopNameTextView.text)
        assertEquals("R2", result.text(0, R.id.transferServiceTextView))
    }

    @Test
    fun favouriteJourneyShowsOnTheHomeTabAndReopens() {
        search("castell", "granollers")
        // The favourite is saved once the menu item's title flips to the remove text. Waiting on
        // that title means the home tab is only read after the save.
        app.tapMenu(R.id.action_favorite)
        app.waitFor { app.activity.binding.toolbar.menu.findItem(R.id.action_favorite)?.title == app.activity.getString(R.string.remove_favorite) }

        // Changing the bottom navigation selection opens the favourites screen on the home tab,
        // whose rows load asynchronously.
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_home
        val home = app.screen<FavoritesFragment>()
        app.waitFor { (home.binding?.favouritesRecyclerView?.childCount ?: 0) > 0 }
        // Tapping the saved journey reopens the timetable screen with its original origin and
        // destination.
        home.binding!!.favouritesRecyclerView.getChildAt(0).performClick()

        val reopened = app.screen<ScheduledJourneysFragment>()
        assertEquals("Castelldefels", reopened.binding!!.originStopNameTextView.text)
        assertEquals("Granollers Centre", reopened.binding!!.destinationStopNameTextView.text)
    }
}
