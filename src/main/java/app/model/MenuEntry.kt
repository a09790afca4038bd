package app.model

import android.view.View

/**
 * A single menu row: display text and icon, the action identifiers, and optional click handlers.
 */
interface MenuEntry {

    val actionId: Int

    val actionType: Int

    val primaryClickListener: View.OnClickListener?

    val secondaryClickListener: View.OnClickListener?

    val subtitle: String

    val icon: Int

    val title: String

    fun performAction()
}
