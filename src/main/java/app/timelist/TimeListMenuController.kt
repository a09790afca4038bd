/*
 * Drives the options menu of a stop's time list screen. It keeps the refresh, favourite, map,
 * route and scheduled items, sets their visibility from the bound stop and transport style, and
 * routes clicks to MenuCallbacks. The favourite item has its own flow: the favorite field decides
 * whether a tap opens the add dialog or the delete confirmation, and both go through
 * FavoriteRepository callbacks that update the icon and re-enable the items. inflateMenuItems must
 * run before bindStop and before any click, because the favourite code uses the item fields with
 * !!.
 */
package app.timelist

import android.text.InputType
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import analytics.FavoriteAnalytics
import analytics.TrackingEvent
import provider.TransportStyle
import favorites.FavoriteRepository

/**
 * The fragment is read only here, for its context and view at construction time.
 */
class TimeListMenuController(
    fragment: TimeListFragment,
    private val style: TransportStyle,
    private val repository: FavoriteRepository?,
    private val menuListener: MenuCallbacks
) {

    companion object {
        private const val TAG = "TimeListMenu"
    }

    private val context = fragment.context
    /**
     * Captured once: if the fragment had no view yet, the snackbars are simply skipped later.
     */
    private val view = fragment.view

    /**
     * These are null until inflateMenuItems, and stay null for any id the menu lacks.
     */
    private var refreshItem: MenuItem? = null
    private var favoriteItem: MenuItem? = null
    private var mapItem: MenuItem? = null
    private var routeItem: MenuItem? = null
    private var scheduledItem: MenuItem? = null

    /**
     * Holds the favourite last loaded or saved for the bound stop. Null means the stop is not a
     * favourite.
     */
    private var favorite: Favorite? = null
    private var stop: Stop? = null

    fun bindStop(stop: Stop) {
        this.stop = stop

        // The lookup key holds only style id and code, whereas a save stores the full four-field
        // data.
        val fav = StopFavoriteData(style.styleId(), stop.code)
        // The callback stores the result and switches the icon, so favoriteItem must already be
        // inflated when it runs.
        repository?.load(fav) {
            favorite = it
            updateFavoriteIcon(it != null)
        }

        // The map entry is shown only when both coordinates are present; route and scheduled
        // follow the style's flags.
        mapItem?.isVisible = stop.latitude != null && stop.longitude != null
        routeItem?.isVisible = style.routeEnabled()
        scheduledItem?.isVisible = style.scheduledEnabled()
    }

    private fun showAddFavoriteDialog(callback: FavoriteRepository.AddCallback) {

        // Needs the fragment's context and a bound stop, or the !! calls throw.
        val ctx = context!!

        val builder = MaterialAlertDialogBuilder(ctx, R.style.MyAlertDialogStyle)
        builder.setTitle(R.string.dialog_title_add_favorite)
        builder.setMessage(R.string.dialog_message_add_favorite)

        val containerView: ViewGroup = FrameLayout(ctx)
        val input = EditText(ctx)
        input.inputType = InputType.TYPE_CLASS_TEXT
        // The hint shows the stop name, which is also used when the field is left empty.
        input.hint = stop!!.name
        input.textSize = 14f
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        // These margins are raw pixels, not dp.
        params.topMargin = 40
        params.bottomMargin = 40
        params.leftMargin = 64
        params.rightMargin = 72
        input.layoutParams = params
        containerView.addView(input)

        builder.setView(containerView)

        builder.setPositiveButton(R.string.save) { _, _ ->

            val stopName =
                if (input.text.toString().isEmpty()) stop!!.name
                else input.text.toString()
            val fav = StopFavoriteData(
                stop!!.style,
                stop!!.code,
                style.nameFor(stop!!.code),
                stopName
            )

            // With no repository nothing is saved and the callback never runs. The dismiss
            // listener still re-enables the items.
            repository?.add(
                fav,
                callback
            )
        }
        builder.setOnDismissListener {
            // Runs however the dialog closes, so the items come back even when the user cancels.
            refreshItem!!.isEnabled = true
            favoriteItem!!.isEnabled = true
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }

        builder.show()
    }

    /**
     * favoriteItem must have been inflated; the icon and title always change together.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            favoriteItem!!.setIcon(R.drawable.ic_favorite)
            favoriteItem!!.setTitle(R.string.remove_favorite)
        } else {
            favoriteItem!!.setIcon(R.drawable.ic_favorite_border)
            favoriteItem!!.setTitle(R.string.add_favorite)
        }
    }

    private fun showDeleteConfirmation(
        callback: FavoriteRepository.DeleteCallback
    ) {

        val ctx = context!!

        MaterialAlertDialogBuilder(ctx, R.style.MyAlertDialogStyle)
            .setTitle(
                ctx.getString(
                    R.string.dialog_title_delete_favorite
                )
            )
            .setMessage(
                ctx.getString(
                    R.string.dialog_message_delete_favorite,
                    (favorite!!.favoriteData as StopFavoriteData).name
                )
            )
            .setPositiveButton(android.R.string.ok) { _, _ -> repository?.delete(favorite, callback) }
            .setNegativeButton(android.R.string.cancel, null)
            // The favourite item was disabled on click; it comes back however the dialog closes.
            .setOnDismissListener { favoriteItem?.isEnabled = true }
            .show()
    }

    /**
     * Route and scheduled items are not touched here.
     */
    fun disableMenuItems() {
        refreshItem?.isEnabled = false
        favoriteItem?.isEnabled = false
        mapItem?.isEnabled = false
    }

    fun disableRefreshItem() {
        refreshItem?.isEnabled = false
    }

    fun enableFavoriteItem() {
        favoriteItem?.isEnabled = true
    }

    fun enableMapItem() {
        mapItem?.isEnabled = true
    }

    fun enableRefreshItem() {
        refreshItem?.isEnabled = true
    }

    fun enableRouteItem() {
        routeItem?.isEnabled = true
    }

    fun enableScheduledItem() {
        scheduledItem?.isEnabled = true
    }

    private fun onFavoriteClicked() {
        ErrorLog.log(TAG, "Favorite Button clicked")
        // A non-null favourite means this tap removes it. Otherwise the add dialog is shown.
        if (favorite != null) {
            showDeleteConfirmation {
                ErrorLog.log(TAG, "Delete favorite Confirmed")
                updateFavoriteIcon(false)
                if (view != null) {
                    val snackbar: Snackbar =
                        Snackbar.make(view, R.string.message_favorite_removed, Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundResource(R.drawable.bg_snackbar)
                    snackbar.show()
                }
                // This reads favorite, so clearing the field must stay after it.
                FavoriteAnalytics.logFavoriteWithOrigin(
                    favorite!!,
                    TrackingEvent.Screen.time_list
                )
                ErrorLog.log(
                    TAG,
                    "Favorite deleted: " + stop!!.code
                )
                favorite = null
                refreshItem?.isEnabled = true
                favoriteItem?.isEnabled = true
            }
        } else {
            ErrorLog.log(TAG, "Showing Add favorite dialog")
            // The callback may get null. In that case the icon stays in the not-favourite state
            // and the snackbar and logs are skipped, but the items are still re-enabled.
            showAddFavoriteDialog { favorite ->
                this.favorite = favorite
                updateFavoriteIcon(favorite != null)
                if (view != null && favorite != null) {
                    val snackbar: Snackbar =
                        Snackbar.make(view, R.string.message_favorite_added, Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundResource(R.drawable.bg_snackbar)
                    snackbar.show()
                }
                refreshItem?.isEnabled = true
                favoriteItem?.isEnabled = true
                if (favorite != null) {
                    FavoriteAnalytics.logFavorite(
                        favorite
                    )
                    ErrorLog.log(
                        TAG,
                        "Favorite Added: "
                                + stop!!.code
                                + "|" + (favorite.favoriteData as StopFavoriteData).name
                    )
                }
            }
        }
    }

    /**
     * Call this when the menu is created, before bindStop, so later visibility and icon updates
     * have items to act on.
     */
    fun inflateMenuItems(menu: Menu) {
        refreshItem = menu.findItem(R.id.action_refresh)
        favoriteItem = menu.findItem(R.id.action_favorite)
        mapItem = menu.findItem(R.id.action_map)
        routeItem = menu.findItem(R.id.action_route)
        scheduledItem = menu.findItem(R.id.action_scheduled_journeys)
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the five handled ids and false so the host handles any other item.
        return when (item.itemId) {
            R.id.action_refresh -> {
                menuListener.onRefreshClicked()
                true
            }

            R.id.action_favorite -> {
                // Disabled before any dialog opens so repeated taps cannot open a second one; a
                // dialog dismiss or repository callback turns it back on.
                favoriteItem!!.isEnabled = false
                onFavoriteClicked()
                true
            }

            R.id.action_map -> {
                menuListener.onMapClicked()
                true
            }

            R.id.action_route -> {
                menuListener.onRouteClicked()
                true
            }

            R.id.action_scheduled_journeys -> {
                menuListener.onScheduledClicked()
                true
            }

            else -> false
        }
    }

    /**
     * Implemented by the screen hosting the menu to act on the non-favourite items.
     */
    interface MenuCallbacks {
        fun onRefreshClicked()
        fun onMapClicked()
        fun onRouteClicked()
        fun onScheduledClicked()
    }
}
