/*
 * Drives the route planner from start to finish through a shared TripTestApp. Before each test the
 * app starts, opens the time list of stop 2102 and taps the route action. After each test the
 * server stops. Tests then act only on the screen the navigation host shows, read list rows back
 * as texts, and poll with waitFor because replies arrive from other threads. They cover a search
 * and the recent-route entry it leaves, results that survive a covering screen, a request
 * abandoned mid-flight, and the toast for a missing destination.
 */
package com.calrofen.interurbanos.presentation.routes

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.presentation.routes.directions.RouteDirectionsFragment
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment
import com.calrofen.interurbanos.presentation.stopinput.TripTestApp
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** The route planner, opened from a Metro stop's time list. */
@RunWith(AppTestRunner::class)
class RoutePlannerTest {

    private val app = TripTestApp()

    @Before
    fun openRouteInputFromTimeList() {
        // start must come first: it launches the activity and accepts the privacy panel, and
        // app.nav is only usable after that.
        app.start()
        TimeListFragment.navigate(app.nav, "2102", 3)
        // tapMenu waits until the time list enables the route action, so the tap is not lost while
        // that screen is still loading.
        app.tapMenu(R.id.action_route)
    }

    @After
    fun stop() {
        app.stop()
    }

    /**
     * Collects the service number, origin name and route text of each attached row, in order. Any
     * of the three views that a row lacks is skipped, so different row layouts add only what they
     * show.
     */
    private fun texts(list: RecyclerView): List<String> {
        // A RecyclerView attaches child views only after a layout pass. Laying it out into a 1080
        // by 4000 box makes rows attach so they can be read; rows past that height are not
        // returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            listOf(R.id.serviceNumberTextView, R.id.originStopNameTextView, R.id.routeTextView)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
        }
    }

    @Test
    fun searchShowsTheRoutesAndKeepsThemAsRecent() {
        val input = app.screen<RouteDirectionsInputFragment>()
        val binding = input.binding!!
        // The origin starts out filled in with the stop whose time list opened the planner.
        assertEquals("Rocafort", binding.originStopInputView.selectedStop!!.name)

        app.pickStop(binding.destinationStopInputView, "liceu")
        binding.searchTimetableButton.performClick()

        var result = app.screen<RouteDirectionsFragment>()
        // The result list has no adapter until the routes are in, so a non-null adapter marks the
        // end of the search.
        app.waitFor { result.binding!!.routeDirectionsRecyclerView.adapter != null }
        // Rocafort is on L1 only and Liceu on L3 only: L1 to the change, L3 on from there.
        val rows = texts(result.binding!!.routeDirectionsRecyclerView)
        // take(2) reads the first row: its service number, then its origin stop.
        assertEquals(listOf("L1", "Rocafort"), rows.take(2))
        assertTrue(rows.contains("L3"))
        assertTrue(rows.contains(app.activity.getString(R.string.route_transfer)))
        // last() is the final text of the last row, which is the destination of the final leg.
        assertEquals("Liceu", rows.last())

        // Waiting until the repository holds a recent route ensures that the input screen's recent
        // list can show it after going back.
        app.waitFor { FavoritesRepository(app.activity.contentResolver).lastVisitedRoutes.isNotEmpty() }
        app.activity.onBackPressed()
        val back = app.screen<RouteDirectionsInputFragment>().binding!!
        // The chosen stops are still there on return.
        assertEquals("Liceu", back.destinationStopInputView.selectedStop!!.name)
        val recent = back.routeDirectionsRecyclerView
        // The recent row joins origin and destination with an en dash.
        assertEquals(listOf("Rocafort – Liceu"), texts(recent))
        // Tapping the recent row runs that route again and opens the result screen for it.
        recent.getChildAt(0).performClick()
        result = app.screen()
        assertEquals("Liceu", result.binding!!.destinationStopNameTextView.text.toString())
    }

    @Test
    fun routesSurviveLeavingTheScreen() {
        val input = app.screen<RouteDirectionsInputFragment>().binding!!
        app.pickStop(input.destinationStopInputView, "liceu")
        input.searchTimetableButton.performClick()
        app.waitFor { app.screen<RouteDirectionsFragment>().binding!!.routeDirectionsRecyclerView.adapter != null }
        // Another screen opens over the routes and the user comes back to them.
        app.nav.navigate(R.id.actionToAboutUs)
        app.idle()
        app.activity.onBackPressed()
        val result = app.screen<RouteDirectionsFragment>().binding!!
        app.waitFor { result.routeDirectionsRecyclerView.adapter != null && result.stopInfoProgressBar.visibility == View.GONE }
        assertEquals("Liceu", texts(result.routeDirectionsRecyclerView).last())

        // The server is slow to answer, and the user leaves before it does.
        app.stop()
        // A bare ServerSocket on the same port accepts connections but never replies, so the next
        // search stays pending until use closes the socket.
        ServerSocket(Uri.parse(app.activity.getString(R.string.api_base_url)).port).use {
            // Back to the input, search again, then leave the result screen while its request is
            // still pending.
            app.activity.onBackPressed()
            app.screen<RouteDirectionsInputFragment>().binding!!.searchTimetableButton.performClick()
            val left = app.screen<RouteDirectionsFragment>()
            app.activity.onBackPressed()
            // left.view becomes null once the result fragment's view has been destroyed.
            app.waitFor { left.view == null }
        }
        // 100 rounds of idle plus a 10 ms sleep give the failed request about a second to reach
        // the main looper.
        repeat(100) { app.idle(); Thread.sleep(10) } // the request fails now, after the screen is gone
        // The late failure must neither crash nor navigate: the input screen is still on top.
        assertTrue(app.screen<Fragment>() is RouteDirectionsInputFragment)
    }

    @Test
    fun searchWithoutDestinationShowsTheMessageAndStays() {
        val input = app.screen<RouteDirectionsInputFragment>()
        // With no destination chosen, the search shows the route_stop_missing toast instead of
        // opening results.
        input.binding!!.searchTimetableButton.performClick()
        app.idle()

        assertEquals(app.activity.getString(R.string.route_stop_missing), ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen<androidx.fragment.app.Fragment>() is RouteDirectionsInputFragment)
    }
}
