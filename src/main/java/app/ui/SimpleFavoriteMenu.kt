package app.ui

import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import analytics.FavoriteAnalytics
import analytics.TrackingEvent
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.google.android.material.snackbar.Snackbar
import favorites.FavoriteRepository

/**
 * The favourite action of a screen that shows one favouritable thing: the star shows whether it is
 * saved, and a tap saves or removes it. With [askForName] the user may name it before it is saved.
 * Added favourites are tracked with [screen] as their origin.
 */
class SimpleFavoriteMenu(
    private val fragment: Fragment,
    private val askForName: Boolean,
    private val screen: TrackingEvent.Screen,
    private val repository: FavoriteRepository?
) {
    private var favoriteItem: MenuItem? = null
    /**
     * Remembered so that a menu set later starts in the same state.
     */
    private var enabled = true
    /**
     * Null until setFavoriteData runs; clicks before then are consumed and do nothing.
     */
    private var favoriteData: FavoriteData? = null
    private var favorite: Favorite? = null

    fun setMenu(menu: Menu) {
        favoriteItem = menu.findItem(R.id.action_favorite)
        // The menu may be recreated after setEnabled was called, so the remembered state is
        // applied again.
        setEnabled(enabled)
        updateIcon()
    }

    /** The thing the action saves; the star then shows whether it is saved already. */
    fun setFavoriteData(data: FavoriteData) {
        favoriteData = data
        // Cleared at once so the star never shows the previous thing's state while the lookup
        // runs.
        favorite = null
        updateIcon()
        repository?.load(data) {
            // An answer for a thing replaced in the meantime is dropped.
            if (favoriteData === data) {
                favorite = it
                updateIcon()
            }
        }
    }

    fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_favorite) return false
        // Returns true even without data, so the click is not passed on.
        val data = favoriteData ?: return true
        val saved = favorite
        if (saved != null) {
            // The item stays disabled until the delete answers. Without a repository the callback
            // never runs, so it stays disabled.
            item.isEnabled = false
            repository?.delete(saved) {
                favorite = null
                onChanged(R.string.message_favorite_removed)
            }
        } else if (askForName) {
            askName(data)
        } else {
            save(data)
        }
        return true
    }

    fun enableMenuItem() = setEnabled(true)

    fun disableMenuItem() = setEnabled(false)

    private fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        favoriteItem?.isEnabled = enabled
        // Disabling also hides the action, so a disabled star is never visible.
        favoriteItem?.isVisible = enabled
    }

    private fun askName(data: FavoriteData) {
        val input = EditText(fragment.requireContext())
        input.hint = data.label
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.dialog_title_add_favorite)
            .setMessage(R.string.dialog_message_add_favorite)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                // An empty name keeps the thing's own label.
                data.name = input.text.toString().ifEmpty { null }
                save(data)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun save(data: FavoriteData) {
        favoriteItem?.isEnabled = false
        // A null result means the add failed: nothing is tracked and the error message is shown
        // instead.
        repository?.add(data) { added ->
            favorite = added
            added?.let { FavoriteAnalytics.logFavoriteWithOrigin(it, screen) }
            onChanged(if (added != null) R.string.message_favorite_added else R.string.error_loading_generic)
        }
    }

    private fun onChanged(message: Int) {
        // Restores the item after a save or delete, unless disableMenuItem was called in the
        // meantime.
        setEnabled(enabled)
        updateIcon()
        // No snackbar is shown when the fragment has no view.
        fragment.view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    private fun updateIcon() {
        val item = favoriteItem ?: return
        if (favorite != null) {
            item.setIcon(R.drawable.ic_favorite)
            item.setTitle(R.string.remove_favorite)
        } else {
            item.setIcon(R.drawable.ic_favorite_border)
            item.setTitle(R.string.add_favorite)
        }
    }
}
