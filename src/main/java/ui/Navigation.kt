@file:JvmName("Navigation")

package ui

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates only when the action can be reached from the current destination (or its graph), so a
 * double tap or a stale screen does not throw.
 */
fun NavController.navigateIfDestinationExists(@IdRes actionId: Int, args: Bundle?) {
    // Looks at the current destination first, then at the graph's global actions; with no current
    // destination, only the graph is used.
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    if (action != null) {
        navigate(actionId, args)
    }
}

@JvmName("navigateIfActionExists")
fun navigateIfDestinationExists(navController: NavController?, @IdRes actionId: Int, args: Bundle?) {
    // Does nothing when the controller is null.
    navController?.navigateIfDestinationExists(actionId, args)
}
