/*
 * Shows the user's saved favorites, or stop suggestions when there are none, and sends a tapped
 * favorite to its timetable, service-map or scheduled-journey screen. onViewCreated builds the
 * FavoritesPresenter and then calls loadFavorites, unless the activity is locked for an update.
 * loadFavorites picks showFavorites or showStops and toggles the edit menu item to match.
 * Favorites returned by filterBikeFavorites go to fetchFavoritesInfo with this fragment as
 * listener, and the results come back through onFavoriteLoaded and onFavoriteUnavailable into the
 * adapter. Edit mode runs as an action mode, and drag reordering works only while that mode is
 * open.
 */
package com.calrofen.interurbanos.presentation.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.appbar.AppBarLayout
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.servicemap.ServiceMapFragment
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.calrofen.interurbanos.presentation.timetable.dynamic.ScheduledJourneysFragment
import analytics.Analytics
import analytics.TrackingEvent
import app.binding.FragmentFavoritesBinding
import app.favorites.FavoriteResult
import app.favorites.FavoritesPresenter
import app.favorites.ReorderTouchCallback
import app.home.shortcuts.BannerShortcutHandler
import app.lanlaro.StopSuggestionsAdapter
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import favorites.ui.FavoritesAdapter
import favorites.ui.BicingFavoritesAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import events.CodeQueryEvent
import events.FavoriteServiceMapEvent
import events.FavoriteStopEvent

class FavoritesFragment : BaseBindingFragment<FragmentFavoritesBinding>(),
    FavoritesPresenter.FavoritesListener {

    private lateinit var bannerShortcutHandler: BannerShortcutHandler
    var favoritesManager: FavoritesPresenter? = null
        private set
    var favoritesAdapter: FavoritesAdapter? = null
        private set

    /**
     * favoritesAdapter is still null when this runs. showFavorites builds a new callback and
     * helper once the adapter exists, and EditModeCallback attaches whichever helper is current at
     * that moment.
     */
    private var reorderCallback = ReorderTouchCallback(favoritesAdapter)
    var itemTouchHelper: ItemTouchHelper = ItemTouchHelper(reorderCallback)
        private set
    var editMenuItem: MenuItem? = null
        private set

    override fun getScreenName(): String = "favorites"

    override fun getTopBarColor(): Int = R.color.top_bar


    private fun deleteFavorite(favorite: Favorite) {
        // The list reloads only after the removal callback fires, so deleting the last favorite
        // makes loadFavorites switch the screen to stop suggestions.
        favoritesManager?.removeFavorite(favorite) {
            loadFavorites()
        }
    }

    private fun loadFavorites() {
        // favoritesManager is null before onViewCreated has run, so an earlier call does nothing
        // at all.
        favoritesManager?.observeFavorites { favorites ->
            // The list may arrive after the user has left the screen.
            if (binding == null) return@observeFavorites
            // An empty list hides the edit action, because there is nothing to reorder, and shows
            // suggestions in the same RecyclerView.
            if (favorites.isNotEmpty()) {
                editMenuItem?.isVisible = true
                showFavorites(favorites)
            } else {
                editMenuItem?.isVisible = false
                showStops()
            }
        }
    }

    /**
     * Public so callers outside the fragment can trigger a load; it adds nothing beyond
     * loadFavorites.
     */
    fun refreshFavorites() {
        loadFavorites()
    }

    private fun openFavoriteScreen(favorite: Favorite) {
        // The branches match on the runtime type of favoriteData. A favorite whose data is none of
        // the three types is ignored, and nothing is tracked for it.
        if (favorite.favoriteData is StopFavoriteData) {
            val stopData = favorite.favoriteData as StopFavoriteData
            // Tapping a favorite the presenter reports as a bike favorite opens no new screen. It
            // calls notifyFavoriteRemoved on the adapter and refetches info for that one favorite,
            // and the result later arrives in onFavoriteLoaded or onFavoriteUnavailable.
            if (favoritesManager!!.isBikeFavorite(favorite)) {
                val favoriteList = arrayListOf<Favorite>().apply { add(favorite) }
                favoritesAdapter?.notifyFavoriteRemoved(favorite)
                subscribeFavorites(favoriteList)
                Analytics.track(FavoriteStopEvent(stopData.code))
            } else {
                Analytics.track(CodeQueryEvent(TrackingEvent.Screen.favorite_list, stopData.code))
                TimeListFragment.navigate(NavHostFragment.findNavController(this), stopData.code, stopData.style)
            }
        } else if (favorite.favoriteData is ServiceMapFavoriteData) {
            val serviceMapData = favorite.favoriteData as ServiceMapFavoriteData
            Analytics.track(
                FavoriteServiceMapEvent(
                    TrackingEvent.Screen.favorite_list,
                    serviceMapData.serviceId.toString(),
                    serviceMapData.title
                )
            )
            ServiceMapFragment.navigateToServiceMap(
                NavHostFragment.findNavController(this),
                serviceMapData.serviceId,
                serviceMapData.title,
                serviceMapData.url,
                serviceMapData.iconUrl
            )
        } else if (favorite.favoriteData is ScheduledJourneyFavoriteData) {
            val favoriteData = favorite.favoriteData as ScheduledJourneyFavoriteData
            Analytics.track(CodeQueryEvent(TrackingEvent.Screen.favorite_list, favoriteData.serviceId.toString()))

            // The scheduled-journey screen receives the current time in milliseconds, so the
            // timetable starts from the moment of the tap.
            ScheduledJourneysFragment.navigateToDynamicTimetable(
                NavHostFragment.findNavController(this),
                favoriteData.serviceId,
                System.currentTimeMillis(),
                favoriteData.originStopCode,
                favoriteData.destinationStopCode
            )
        }
    }

    private fun subscribeFavorites(favorites: List<Favorite>) {
        favoritesManager?.fetchFavoritesInfo(favorites, this)
    }

    private fun confirmDeleteFavoriteDialog(favorite: Favorite) {
        AlertDialogBuilder(requireActivity(), R.style.MyAlertDialogStyle)
            .setTitle(getString(R.string.dialog_title_delete_favorite))
            .setMessage(
                getString(
                    R.string.dialog_message_delete_favorite,
                    favorite.favoriteData.label
                )
            )
            .setPositiveButton(android.R.string.ok) { _, _ -> deleteFavorite(favorite) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showFavorites(favorites: List<Favorite>) {
        // The adapter, its click listener and the reorder helper are made only on the first
        // non-empty load. Later loads keep them and swap in the new list.
        if (favoritesAdapter == null) {
            favoritesAdapter = BicingFavoritesAdapter(requireContext(), favorites)
            favoritesAdapter?.setListener(object :
                FavoritesAdapter.FavoriteListener {
                override fun onFavoriteClick(favorite: Favorite) {
                    openFavoriteScreen(favorite)
                }

                override fun onFavoriteLongClick(favorite: Favorite): Boolean {
                    confirmDeleteFavoriteDialog(favorite)
                    return true
                }

                // The reordered list is written back through the presenter with an empty
                // completion callback. No reload follows, so the adapter's current order stays on
                // screen.
                override fun onFavoritesChanged(reorderedFavorites: List<Favorite>) {
                    favoritesManager!!.replaceFavorites(reorderedFavorites) {}
                }
            })
            reorderCallback = ReorderTouchCallback(favoritesAdapter)
            itemTouchHelper = ItemTouchHelper(reorderCallback)
            favoritesAdapter?.setItemTouchHelper(itemTouchHelper)
        } else {
            favoritesAdapter?.setFavorites(favorites)
            // A full refresh is needed because setFavorites may change the item count as well as
            // the order.
            favoritesAdapter?.notifyDataSetChanged()
        }

        // Only the subset returned by filterBikeFavorites is fetched. The other favorites are
        // shown from their stored data alone.
        val toSubscribe = favoritesManager!!.filterBikeFavorites(favorites)
        subscribeFavorites(toSubscribe)
        // The adapter is reattached on every call because showStops may have put the suggestions
        // adapter into the same RecyclerView.
        binding.favouritesRecyclerView?.adapter = favoritesAdapter
        binding.emptyFavoritesTitle?.visibility = View.GONE
    }

    /**
     * Loaded and unavailable results take the same path, so the adapter decides how each one is
     * drawn.
     */
    override fun onFavoriteLoaded(result: FavoriteResult<*>) {
        favoritesAdapter?.setStationResult(result)
    }

    override fun onFavoriteUnavailable(result: FavoriteResult<*>) {
        favoritesAdapter?.setStationResult(result)
    }

    private fun showStops() {
        // When buildSuggestions returns null, the RecyclerView keeps its previous adapter, yet the
        // empty-list title is still shown.
        val stops = favoritesManager?.buildSuggestions()
        if (stops != null) {
            val adapter = StopSuggestionsAdapter()
            adapter.addStops(stops)
            adapter.setOnStopClickListener {
                TimeListFragment.navigate(
                    NavHostFragment.findNavController(this),
                    it.code,
                    it.style
                )
            }
            binding.favouritesRecyclerView?.adapter = adapter
        }
        binding.emptyFavoritesTitle?.visibility = View.VISIBLE
    }

    override fun inflateBinding(): FragmentFavoritesBinding {
        return FragmentFavoritesBinding.inflate(layoutInflater)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes any items already in the menu, so menu_favorites is not added on
        // top of them.
        menu.clear()
        inflater.inflate(R.menu.menu_favorites, menu)
        editMenuItem = menu.findItem(R.id.action_edit_favorites)
        // This sets the initial visibility from the adapter's item count, with no adapter counting
        // as zero. Later changes come from loadFavorites.
        editMenuItem?.isVisible = (favoritesAdapter?.itemCount ?: 0) > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getToolbarHeader(): ToolbarHeader? {
        return null
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_edit_favorites) {
            (requireActivity() as MainActivity).startSupportActionMode(EditModeCallback())
            favoritesAdapter?.setEditMode(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler gets the view that exists at this point, so it has to be built after
        // super.onViewCreated.
        bannerShortcutHandler = BannerShortcutHandler(activity as MainActivity?, this.view)

        val resolver = requireContext().contentResolver
        // A new presenter is built on every view creation, and every load and fetch in this class
        // goes through it.
        favoritesManager = FavoritesPresenter(resolver, (requireActivity().application as InterurbanosApplication).networkClient)

        // keep the app bar from being collapsed by dragging
        val scrollingBehavior = AppBarLayout.Behavior().apply {
            // NoDragCallback makes dragging the bar itself fail. Scrolling content can still move
            // it.
            setDragCallback(NoDragCallback())
        }
        (binding.transportsBar.layoutParams as CoordinatorLayout.LayoutParams)
            .setBehavior(scrollingBehavior)

        // The list loads here only once the version check is done. Otherwise it waits for
        // refreshFavorites.
        if (!mainActivity.isLockedForUpdate) {
            loadFavorites()
        }
    }

    /**
     * Returning false from canDrag means a touch drag that starts on the app bar never moves it.
     */
    private class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    /**
     * Ties drag reordering to the action mode's lifetime, so list items can be moved only while
     * editing.
     */
    private inner class EditModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_edit_favorites, menu)
            // Attaching here, rather than when the adapter is created, keeps drag gestures off
            // outside edit mode.
            itemTouchHelper.attachToRecyclerView(binding.favouritesRecyclerView)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // This runs however the mode ends, whether through the done action or system
            // dismissal, so the helper is always detached and edit mode is always left.
            itemTouchHelper.attachToRecyclerView(null)
            favoritesAdapter?.setEditMode(false)
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.action_done_editing) {
                // Finishing the mode triggers onDestroyActionMode, which undoes everything
                // onCreateActionMode set up.
                mode.finish()
                return true
            }
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.title = getString(R.string.title_edit_favorites_action_mode)
            // The title is set again on each prepare. Returning false tells ActionMode that the
            // menu itself was not changed.
            return false
        }
    }
}
