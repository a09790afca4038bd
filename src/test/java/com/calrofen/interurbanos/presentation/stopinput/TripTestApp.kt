package com.calrofen.interurbanos.presentation.stopinput

import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TransitApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Clock

/**
 * The app started from its launcher activity against the stand-in API server, with the steps the
 * route and journey tests share.
 */
class TripTestApp {
    /**
     * Built with the test object, so the port is claimed before start() runs. If the port stays
     * busy, retries go on for up to five minutes (300_000 ms) from construction.
     */
    private val server = bind(System.currentTimeMillis() + 300_000)

    /** Waits while another test run on this machine holds the app's server port. */
    private fun bind(until: Long): TransitApiServer = try {
        // The port comes from the app's own api_base_url, so the app's requests reach this server
        // without any change to the app. A port already in use throws BindException.
        TransitApiServer(
            Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port,
            Paths.get("stubs", "data", "transit.json"), Clock.systemDefaultZone()
        )
    } catch (e: BindException) {
        // Past the deadline the last BindException propagates, and the test fails on construction.
        if (System.currentTimeMillis() > until) throw e
        Thread.sleep(1000)
        // Retries once a second, so about 300 tries at most before the deadline.
        bind(until)
    }
    lateinit var activity: MainActivity

    fun start(): TripTestApp {
        // Started before the activity is built, so the app's first requests already find the
        // server.
        server.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The box is ticked before accept is pressed, in a user's order.
        activity.findViewById<CheckBox>(R.id.privacyCheckbox).isChecked = true
        activity.findViewById<android.view.View>(R.id.buttonAcceptPrivacy).performClick()
        idle()
        return this
    }

    fun stop() = server.stop()

    /**
     * Throws NullPointerException while the activity has no navController yet.
     */
    val nav get() = activity.navController!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    fun waitFor(condition: () -> Boolean) {
        // The condition is tested before the deadline, so a condition that first holds on the last
        // pass still passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(): T {
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        // The cast to T is unchecked: a wrong screen type fails only where the caller uses the
        // result.
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Taps the toolbar action once the screen has enabled it. */
    fun tapMenu(itemId: Int) {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        waitFor { menu.findItem(itemId)?.isEnabled == true }
        menu.performIdentifierAction(itemId, 0)
        idle()
    }

    /** Types into the stop input and picks the first suggestion. */
    fun pickStop(input: StopInputView, text: String) {
        val field = input.inputEditText
        field.requestFocus()
        field.setText(text)
        // Suggestions arrive asynchronously, so the adapter is polled until it has at least one
        // row.
        waitFor { (field.adapter?.count ?: 0) > 0 }
        // The listener is called with a null parent and view, so it is given only the position, 0,
        // and the id.
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        idle()
    }
}
