/*
 * Checks the stops map for service 3: reaching it from bannerShortCutMetro, which markers show for
 * the visible area, the stop search, a stop's window leading to its time list and that screen's
 * map menu returning to the stop, and a marker with no stop data. Each test starts its own
 * TransitApiServer and uses MapTestSupport to launch the app and read the map.
 */
package com.calrofen.interurbanos.presentation.map

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.map.MapTestSupport.cameraTarget
import com.calrofen.interurbanos.presentation.map.MapTestSupport.destination
import com.calrofen.interurbanos.presentation.map.MapTestSupport.googleMap
import com.calrofen.interurbanos.presentation.map.MapTestSupport.idle
import com.calrofen.interurbanos.presentation.map.MapTestSupport.idleUntil
import com.calrofen.interurbanos.presentation.map.MapTestSupport.infoWindow
import com.calrofen.interurbanos.presentation.map.MapTestSupport.launch
import com.calrofen.interurbanos.presentation.map.MapTestSupport.marker
import com.calrofen.interurbanos.presentation.map.MapTestSupport.markerTitles
import com.calrofen.interurbanos.presentation.map.MapTestSupport.texts
import com.calrofen.interurbanos.presentation.MainActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.TransitApiServer

/** The stops map: Metro's map button, the stop search, and the way to and from a stop's time list. */
@RunWith(AppTestRunner::class)
class StopsMapTest {
    /**
     * A fresh server per test, stopped in stopServer.
     */
    private lateinit var server: TransitApiServer

    @Before
    fun startServer() {
        server = MapTestSupport.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Opens the map through MapFragment.launch with the nav controller and 3, skipping the
     * banners, and waits for the first markers.
     */
    private fun openMetroMap(activity: MainActivity = launch()): MainActivity {
        MapFragment.launch(activity.navController!!, 3)
        idleUntil { markerTitles(activity).isNotEmpty() }
        return activity
    }

    @Test
    fun metroMapButtonShowsTheMetroStopsOfTheVisibleArea() {
        val activity = launch()
        activity.findViewById<View>(R.id.bannerShortCutMetro).performClick()
        // The shortcut first shows singleOptionButton; the map opens from it.
        idleUntil { activity.findViewById<View>(R.id.singleOptionButton)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.singleOptionButton).performClick()
        idleUntil { markerTitles(activity).isNotEmpty() }
        // Pl. Catalunya, the bus stop beside Metro's Catalunya, is left out.
        assertTrue(markerTitles(activity).containsAll(listOf("Catalunya", "Passeig de Gràcia", "Universitat", "Urquinaona")))
        assertFalse(markerTitles(activity).contains("Pl. Catalunya"))

        // Moving the camera to another area must swap the markers for exactly that area's two
        // stops, in this order.
        googleMap(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(41.405, 2.178), 15f))
        idleUntil { markerTitles(activity) == listOf("Sagrada Família", "Sant Pau | Dos de Maig") }

        // openValriNexButton must lead to serviceMapTransportList.
        activity.findViewById<View>(R.id.openValriNexButton).performClick()
        idleUntil { destination(activity) == R.id.serviceMapTransportList }
    }

    @Test
    fun pickedSearchResultCentresTheMap() {
        val activity = openMetroMap()
        val search = activity.findViewById<EditText>(R.id.searchEditText)
        val results = activity.findViewById<RecyclerView>(R.id.searchResultsRecyclerView)
        // Focusing the empty search shows suggestions, headed by the most-popular header.
        search.requestFocus()
        idleUntil { texts(results).contains("Catalunya") }
        assertEquals(activity.getString(R.string.label_stop_suggestions_header_most_popular), texts(results).first())

        // Upper-case "SAGR" must still put "Sagrada Família" first, so the match ignores case.
        search.setText("SAGR")
        idleUntil { texts(results).firstOrNull() == "Sagrada Família" }
        // Picking the first result moves the camera to that stop's coordinates and hides the
        // results list.
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(listOf(41.404, 2.1746), cameraTarget(activity))
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun stopWindowOpensTheTimeListWhoseMapMenuCentresOnTheStop() {
        val activity = openMetroMap()
        // Universitat's window must lead to its time list with stop code "2104".
        marker(activity, "Universitat").performClick()
        infoWindow(activity)!!.performClick()
        idleUntil { destination(activity) == R.id.timeListScreen }
        assertEquals("2104", activity.navController!!.currentBackStackEntry!!.arguments!!.getString("KEY_ARGUMENT_STOP_CODE"))

        // The map menu item is clicked again on each poll until navigation happens, as the menu
        // may not be ready on the first try.
        idleUntil { shadowOf(activity).clickMenuItem(R.id.action_map); destination(activity) == R.id.mapScreen }
        idleUntil { markerTitles(activity).isNotEmpty() }
        // The map opened from the time list must be centred on that stop's coordinates.
        assertEquals(listOf(41.3857, 2.1639), cameraTarget(activity))
    }

    @Test
    fun markerWithoutStopDataShowsThePlainWindowAndStays() {
        val activity = openMetroMap()
        // A marker added straight to the map with only a title carries no stop data.
        googleMap(activity).addMarker(MarkerOptions().position(LatLng(41.3874, 2.1686)).title("Plain"))
        marker(activity, "Plain").performClick()
        assertEquals(listOf("Plain"), texts(infoWindow(activity)!!))
        // Tapping its window must not navigate: the destination stays mapScreen.
        infoWindow(activity)!!.performClick()
        idle()
        assertEquals(R.id.mapScreen, destination(activity))
    }
}
