package app.model

import android.view.View

/**
 * A single menu row: display text and icon, their colours, and optional click handlers.
 */
interface MenuEntry {

    val titleColor: Int

    val iconTintColor: Int

    val primaryClickListener: View.OnClickListener?

    val secondaryClickListener: View.OnClickListener?

    val subtitle: String

    val icon: Int

    val title: String

    fun performAction()
}
