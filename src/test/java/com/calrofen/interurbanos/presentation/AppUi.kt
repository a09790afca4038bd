package com.calrofen.interurbanos.presentation

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TransitApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

/** Drives the app as a user would, from its launcher activity, against the stand-in API server. */
object AppUi {

    /** The server, on the app's API port, at 10:00 of a Tuesday; waits while another run holds the port. */
    fun startServer(): TransitApiServer {
        val zone = ZoneId.of("Europe/Madrid")
        // A fixed clock keeps every time-dependent answer from the server the same on each run.
        val clock = Clock.fixed(ZonedDateTime.of(2025, 6, 10, 10, 0, 0, 0, zone).toInstant(), zone)
        // The port comes from the app's own API base URL, so the app reaches this server as built.
        // Uri.port is -1 when the URL names no port.
        val port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        // 300 attempts one second apart wait up to about five minutes for another run to free the
        // port.
        for (attempt in 1..300) {
            try {
                return TransitApiServer(port, Paths.get("stubs", "data", "transit.json"), clock).apply { start() }
            } catch (e: BindException) {
                Thread.sleep(1000)
            }
        }
        throw BindException("port $port stays taken")
    }

    /** Starts the app and accepts the privacy policy, which covers the first start. */
    fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting isChecked rather than clicking leaves the box checked whatever its earlier
        // state.
        activity.findViewById<CheckBox>(R.id.privacyCheckbox).isChecked = true
        activity.findViewById<View>(R.id.buttonAcceptPrivacy).performClick()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the clock run until the condition holds: loaders and HTTP answer on other threads, and
     * Picasso hands its results over after a delay.
     */
    fun waitFor(condition: () -> Boolean): Boolean {
        // 2000 rounds of 5 ms looper time plus 5 ms real sleep, about ten seconds. On timeout it
        // returns false and the caller asserts.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (condition()) return true
            // The real sleep gives the loader and HTTP threads time; idleFor only moves the main
            // looper's clock.
            Thread.sleep(5)
        }
        return false
    }

    fun MainActivity.screen(): Int = navController!!.currentDestination!!.id

    fun MainActivity.argument(key: String): Any? = navController!!.currentBackStackEntry!!.arguments!!.get(key)

    fun MainActivity.list(): RecyclerView = findViewById(R.id.autocompleteRecyclerView)

    /**
     * -1 when no adapter is set, which keeps it apart from an empty list's 0.
     */
    fun MainActivity.count(): Int = list().adapter?.itemCount ?: -1

    /** Lays the list out tall enough for all its rows. */
    fun RecyclerView.laidOut(): RecyclerView = apply {
        // 5000 px high, so every row gets a view holder. findViewHolderForAdapterPosition gives
        // null for rows that are not laid out, and tapRow's !! would throw.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
    }

    fun MainActivity.tapRow(position: Int) {
        list().laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Whether a text view under the view shows the text. */
    fun View.shows(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }
}
