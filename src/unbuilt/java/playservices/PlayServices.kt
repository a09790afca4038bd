package playservices

import android.content.Context
import d4.g_2

/**
 * Availability helper
 */
class PlayServices {
  companion object {
    /**
     * Returns true when the availability check reports success (0) for the given context
     */
    fun isAvailable(context: Context): Boolean {
      val availability = g_2.m()
      // Any result other than 0 counts as unavailable, so every non-success status collapses to
      // false.
      return availability.g(context) == 0
    }
  }
}
