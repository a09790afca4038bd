package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's tracking events and user properties to Firebase Analytics. Until initialize has
 * run there is no Analytics instance, and events are dropped.
 */
object Analytics {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Whole numbers go as long, decimals as double, anything else (texts, screen names) as text:
     * the types Analytics parameters take.
     */
    @JvmStatic
    fun track(event: TrackingEvent) {
        // Null params send the event with no parameters. Float 0.1f goes out as double
        // 0.10000000149011612, not 0.1.
        val params = event.params?.let { eventParams ->
            Bundle().apply {
                eventParams.forEach { (key, value) ->
                    when (value) {
                        is Int, is Long, is Short, is Byte -> putLong(key, (value as Number).toLong())
                        is Float, is Double -> putDouble(key, (value as Number).toDouble())
                        else -> putString(key, value.toString())
                    }
                }
            }
        }
        // Before initialize this does nothing, so early events are lost without an error.
        firebaseAnalytics?.logEvent(event.name, params)
    }

    @JvmStatic
    fun setUserProperty(name: String, value: String) {
        // Dropped the same way before initialize.
        firebaseAnalytics?.setUserProperty(name, value)
    }
}
