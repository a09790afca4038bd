/*
 * Checks the bike map opened from the home tab's bannerShortCutBicing: a station's info window
 * with its counts and favourite toggle, retry after a failed load, the route to app settings when
 * location is refused, and centring on a location fix. Each test gets its own TransitApiServer
 * from MapTestSupport, builds the app with MapTestSupport.launch, and reads markers and windows
 * through that object's helpers while idleUntil runs the main looper.
 */
package com.calrofen.interurbanos.presentation.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.map.MapTestSupport.destination
import com.calrofen.interurbanos.presentation.map.MapTestSupport.cameraTarget
import com.calrofen.interurbanos.presentation.map.MapTestSupport.idle
import com.calrofen.interurbanos.presentation.map.MapTestSupport.idleUntil
import com.calrofen.interurbanos.presentation.map.MapTestSupport.infoWindow
import com.calrofen.interurbanos.presentation.map.MapTestSupport.launch
import com.calrofen.interurbanos.presentation.map.MapTestSupport.marker
import com.calrofen.interurbanos.presentation.map.MapTestSupport.markerTitles
import com.calrofen.interurbanos.presentation.map.MapTestSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.TransitApiServer
import utils.AppPreferences

/** The bike map, from the home tab's Bicing shortcut. */
@RunWith(AppTestRunner::class)
class BikesMapTest {
    /**
     * Replaced in loadErrorOffersRetry, so stopServer stops whichever server is current.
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
     * By default builds a fresh app; passing an activity reopens the map inside it, as the second
     * half of the favourite test does.
     */
    private fun openBikeMap(activity: MainActivity = launch()): MainActivity {
        activity.findViewById<View>(R.id.bannerShortCutBicing).performClick()
        idleUntil { destination(activity) == R.id.bikesMapScreen }
        return activity
    }

    /**
     * A null favourites list counts as none; keys are compared in the form "5|2".
     */
    private fun favouriteKeys(activity: MainActivity) =
        (FavoritesRepository(activity.contentResolver).favorites ?: emptyList()).map { it.favoriteData.key }

    @Test
    fun stationWindowShowsCountsAndTogglesTheFavourite() {
        val activity = openBikeMap()
        // Eight markers is the station count the tests expect from the server data, taken as the
        // sign the stations have loaded.
        idleUntil { markerTitles(activity).size == 8 }
        marker(activity, "Plaça de Catalunya, 7").performClick()
        // The window's texts in order: code, name, then three counts, each a whole number of at
        // least 0; toInt throws on any other text.
        val shown = texts(infoWindow(activity)!!)
        assertEquals(listOf("5", "Plaça de Catalunya, 7"), shown.take(2))
        assertTrue(shown.drop(2).size == 3 && shown.drop(2).all { it.toInt() >= 0 })

        // Tapping the window adds the station as a favourite, confirmed by the
        // message_favorite_added text.
        infoWindow(activity)!!.performClick()
        idleUntil { texts(activity.window.decorView).contains(activity.getString(R.string.message_favorite_added)) }
        assertEquals(listOf("5|2"), favouriteKeys(activity))
        activity.findViewById<View>(R.id.backButton).performClick()
        // Back on the home tab the new favourite must be listed by its name.
        idleUntil { destination(activity) == R.id.favoritesScreen && texts(activity.window.decorView).contains("Plaça de Catalunya, 7") }

        // Opening the map again looks the stations up: only station 5 is a favourite.
        openBikeMap(activity)
        idleUntil { markerTitles(activity).size == 8 }
        assertEquals(listOf("5|2"), favouriteKeys(activity))
        marker(activity, "Plaça de Catalunya, 7").performClick()
        infoWindow(activity)!!.performClick()
        // A second tap on a favourite station's window removes it again.
        idleUntil { favouriteKeys(activity).isEmpty() }
    }

    @Test
    fun loadErrorOffersRetry() {
        val activity = launch()
        // Stopped before the map opens, so its load fails and the retry action appears.
        server.stop()
        openBikeMap(activity)
        val retry = activity.getString(R.string.button_retry)
        idleUntil { texts(activity.window.decorView).contains(retry) }
        // A new server is up before retry is pressed, so the retried load can fill the map.
        server = MapTestSupport.startServer()
        val button = activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertEquals(retry, texts(button).single())
        button.performClick()
        idleUntil { markerTitles(activity).size == 8 }
    }

    @Test
    fun deniedLocationLeadsToTheAppSettings() {
        val activity = openBikeMap()
        // With this preference false, the test expects the dialog from locationButton to open the
        // application details settings on its positive button.
        AppPreferences.setFirstPermissionRequest(activity, false)
        // Clears earlier starts so nextStartedActivity is the one this click causes.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(R.id.locationButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun locationFixCentresTheMapOnceAllowed() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the map opens so the fix below is taken up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openBikeMap()
        idleUntil { markerTitles(activity).size == 8 }
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.3950
            longitude = 2.1622
            time = System.currentTimeMillis()
        }
        // Delivers the fix through the shadow LocationManager; the camera must then point exactly
        // at its latitude and longitude.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        idleUntil { cameraTarget(activity) == listOf(41.3950, 2.1622) }
    }
}
