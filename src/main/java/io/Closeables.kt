package io

import java.io.Closeable

/**
 * Closes [c] if present; a failure while closing is added as suppressed to [e] when [e] is given
 */
fun closeSuppressed(c: Closeable?, e: Throwable?) {
  if (c != null) {
    // Without a pending throwable, a close failure propagates to the caller unchanged.
    if (e == null) {
      c.close()
      return
    }
    try {
      c.close()
    } catch (closeException: Throwable) {
      // The original exception stays primary; the close failure is only attached to it.
      e.addSuppressed(closeException)
    }
  }
}
