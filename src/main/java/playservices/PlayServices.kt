package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Availability helper
 */
class PlayServices {
  companion object {
    /**
     * Returns true when the availability check reports success (0) for the given context
     */
    fun isAvailable(context: Context): Boolean {
      val availability = GoogleApiAvailability.getInstance()
      // Any result other than 0 counts as unavailable, so every non-success status collapses to
      // false.
      return availability.isGooglePlayServicesAvailable(context) == 0
    }
  }
}
