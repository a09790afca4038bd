package com.calrofen.interurbanos.presentation.map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.TransitApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Clock

/** Starting the app against the stand-in server, and reading what the map stand-in shows. */
object MapTestSupport {

    /** Another test run may hold the port for a while. */
    fun startServer(): TransitApiServer {
        // 120 tries one second apart, up to two minutes. start() is inside the try, so a bind
        // failure there is retried too.
        repeat(120) {
            try {
                // The port is fixed at 8931. It has to match the port in the app's API URL.
                return TransitApiServer(8931, Paths.get("stubs", "data", "transit.json"), Clock.systemDefaultZone())
                    .apply { start() }
            } catch (e: BindException) {
                Thread.sleep(1000)
            }
        }
        throw IllegalStateException("port 8931 stays taken")
    }

    /** The app from its launcher activity on a touch screen, with the privacy panel accepted. */
    fun launch(): MainActivity {
        // Set before the activity is built, so its views start in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // performClick toggles the box, so it has to start unticked.
        activity.findViewById<View>(R.id.privacyCheckbox).performClick()
        activity.findViewById<View>(R.id.buttonAcceptPrivacy).performClick()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(condition: () -> Boolean) {
        // About ten seconds at least. Unlike AppUi.waitFor, the looper clock is not advanced, so
        // only tasks already due run.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    fun destination(activity: MainActivity) = activity.navController?.currentDestination?.id

    fun googleMap(activity: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        // The map arrives through the looper. map!! throws if the callback has not run after the
        // idle.
        mapView(activity).getMapAsync { map = it }
        idle()
        return map!!
    }

    /** Where the camera points, as latitude and longitude. */
    fun cameraTarget(activity: MainActivity): List<Double> =
        googleMap(activity).cameraPosition.target.let { listOf(it.latitude, it.longitude) }

    private fun mapView(activity: MainActivity): MapView = activity.findViewById(R.id.mapView)

    private fun mapChildren(activity: MainActivity) = mapView(activity).let { map -> (0 until map.childCount).map { map.getChildAt(it) } }

    /** The titles of the markers the map shows: the stand-in draws each as an icon view. */
    fun markerTitles(activity: MainActivity): List<String> =
        mapChildren(activity).filterIsInstance<ImageView>().map { it.contentDescription.toString() }

    /**
     * Throws NoSuchElementException when no marker has the title.
     */
    fun marker(activity: MainActivity, title: String): View =
        mapChildren(activity).first { it is ImageView && it.contentDescription == title }

    /** The open info window: the map's child that is no marker icon. */
    fun infoWindow(activity: MainActivity): View? = mapChildren(activity).lastOrNull { it !is ImageView }

    /**
     * Texts in depth-first order of the view tree.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
