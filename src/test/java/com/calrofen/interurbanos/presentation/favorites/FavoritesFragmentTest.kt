/*
 * Runs MainActivity under Robolectric against favourites written straight into FavoritesRepository
 * and a TransitApiServer shared by the whole class, and checks the home tab: row order and names,
 * a station's bike counts, taps into the time list, drag reordering in edit mode, deleting down to
 * the suggestions, and the shortcut banners. Each test seeds the store and then calls launch,
 * which builds a fresh activity and waits for the list to fill. Work also runs on the store's and
 * the HTTP threads besides the main looper, so every check polls with settle instead of asserting
 * at once.
 */
package com.calrofen.interurbanos.presentation.favorites

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.BicingItemBinding
import app.binding.FavoriteServiceMapItemBinding
import app.binding.ScheduledJourneyItemBinding
import app.data.remote.NetworkClient
import app.favorites.FavoriteResult
import app.favorites.FavoritesPresenter
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import consent.ConsentManager
import consent.ConsentManagerProvider
import favorites.ui.FavoriteViewHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubserver.TransitApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Clock
import java.time.Duration

/** The home tab from the app's start, over the favourites store and the stand-in API server. */
@RunWith(AppTestRunner::class)
class FavoritesFragmentTest {

    /**
     * The store is built on the test application's content resolver; launch adds favourites
     * through it before the activity exists, and later checks read the saved order back from it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val store = FavoritesRepository(app.contentResolver)
    /**
     * Null until the first launch; close and launch reach it only through ?. calls, so a test that
     * never launches tears nothing down.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * The first argument is 0 here and 2 in the station favourites below; the tests read rows
     * built from the 2 form as bike stations with a BicingItemBinding.
     */
    private val stop = StopFavoriteData(0, "1001", "1001", "Pl. Espanya - Gran Via")
    private val map = ServiceMapFavoriteData(0, "Bus network", "http://127.0.0.1:8931/bus-day.png", "http://127.0.0.1:8931/bus-day_icon.png")
    /**
     * names() reads this row by its origin, so it is listed as "Castelldefels".
     */
    private val journey = ScheduledJourneyFavoriteData("71705", "Castelldefels", "71709", "El Prat de Llobregat", 1)

    @Before
    fun acceptPrivacy() {
        // Runs before each test, so the consent state is already set when MainActivity is built.
        ConsentManagerProvider.get(app).setConsentStatus(ConsentManager.ConsentStatus.NON_RELEVANT)
    }

    @After
    fun close() {
        // Skipped when the test never called launch.
        controller?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper (and lets the store's and HTTP threads work) until done, or once. */
    private fun settle(done: (() -> Boolean)? = null) {
        // Up to 300 rounds: each advances the main looper's clock by 20 ms and runs what falls
        // due, tests done, then sleeps 10 ms of real time so other threads can progress. With done
        // null it returns after one round; otherwise it gives up after about 3 s of real sleep and
        // 6 s of looper time.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done == null || done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun launch(vararg favorites: FavoriteData): MainActivity {
        // Favourites are stored before the old activity goes and in argument order, which is the
        // order the first test expects them listed; a call with no arguments just rebuilds from
        // what is stored.
        favorites.forEach { store.addFavorite(it) }
        // A second launch in one test destroys the earlier activity first, so only one
        // MainActivity is live.
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Needs an adapter and at least one laid-out child, so even launch() with no favourites
        // must show some row or settle times out.
        settle { list().adapter != null && list().childCount > 0 }
        return controller!!.get()
    }

    /**
     * Looked up on each call, so it follows a relaunch to the new activity.
     */
    private fun list(): RecyclerView = controller!!.get().findViewById(R.id.favouritesRecyclerView)

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder and the
     * cast then throws, so only rows on screen can be read.
     */
    private fun row(position: Int) = list().findViewHolderForAdapterPosition(position) as FavoriteViewHolder<*>

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * One name per adapter position, read from the view that fits the row's binding: map rows give
     * favoriteNameTextView, journey rows originStopNameTextView, all others nameTextView.
     */
    private fun names() = (0 until list().adapter!!.itemCount).map {
        val view = row(it).itemView
        when (row(it).favoriteBinding) {
            is FavoriteServiceMapItemBinding -> text(view, R.id.favoriteNameTextView)
            is ScheduledJourneyItemBinding -> text(view, R.id.originStopNameTextView)
            else -> text(view, R.id.nameTextView)
        }
    }

    private fun bikeTexts(position: Int): List<String> {
        // Collects the text of each TextView child of the station row's bikeStatusContainer,
        // skipping other views; the list stays empty until counts are shown, which is what the
        // tests wait on.
        val container = (row(position).favoriteBinding as BicingItemBinding).bikeStatusContainer
        return (0 until container.childCount).mapNotNull { (container.getChildAt(it) as? TextView)?.text?.toString() }
    }

    @Test
    fun homeTabListsTheFavoritesInOrderWithTheStationsBikes() {
        // Four favourites in this order, with the station at position 2.
        launch(stop, map, StopFavoriteData(2, "5", "5", "Plaça de Catalunya, 7"), journey)

        assertEquals(listOf("Pl. Espanya - Gran Via", "Bus network", "Plaça de Catalunya, 7", "Castelldefels"), names())
        settle { bikeTexts(2).isNotEmpty() }
        var station: BikeStation? = null
        // Fetches station 5 directly through NetworkClient so the expected counts come from the
        // same server data instead of fixed numbers; a failed call becomes an assertion error.
        NetworkClient(app).fetchBikeStation(5, object : Callback<BikeStation> {
            override fun onResponse(call: Call<BikeStation>, response: Response<BikeStation>) { station = response.body() }
            override fun onFailure(call: Call<BikeStation>, t: Throwable) = throw AssertionError(t)
        })
        settle { station != null }
        val info = station!!.info
        // The row must show mechanical bikes, e-bikes and free bases in that order; counts of 3, 1
        // and 9 would read as "3", "1" and "9".
        assertEquals(listOf(info.bikeTypes.mechanical, info.bikeTypes.ebike, info.freeBases).map { it.toString() }, bikeTexts(2))

        // Tapping the plain stop row must open timeListScreen with "1001" as its stop code
        // argument.
        row(0).itemView.performClick()
        settle { controller!!.get().navController!!.currentDestination!!.id == R.id.timeListScreen }
        assertEquals("1001", controller!!.get().navController!!.currentBackStackEntry!!.arguments!!.getString("KEY_ARGUMENT_STOP_CODE"))
    }

    @Test
    fun aStationTheServerCannotFindShowsNoData() {
        // A station code the test expects the server not to know: the row must end with
        // loadingLabel shown and both the progress bar and the counts hidden.
        launch(StopFavoriteData(2, "999", "999", "Closed station"))
        val binding = row(0).favoriteBinding as BicingItemBinding
        settle { binding.loadingLabel.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.bikeStatusContainer.visibility)
    }

    @Test
    fun aStationShowsItsBikesAgainAfterEditMode() {
        val activity = launch(StopFavoriteData(2, "5", "5", "Plaça de Catalunya, 7"))
        settle { bikeTexts(0).isNotEmpty() }
        // Edit mode hides biciMADInfo; leaving it through the action-mode close button must bring
        // it back.
        shadowOf(activity).clickMenuItem(R.id.action_edit_favorites)
        settle { row(0).itemView.findViewById<View>(R.id.biciMADInfo).visibility == View.GONE }
        activity.findViewById<View>(R.id.action_mode_close_button).performClick()
        settle { row(0).itemView.findViewById<View>(R.id.reorderHandle).visibility == View.GONE }
        assertEquals(View.VISIBLE, row(0).itemView.findViewById<View>(R.id.biciMADInfo).visibility)
    }

    @Test
    fun aFavoriteThatIsNoStationIsReportedUnavailable() {
        val unavailable = mutableListOf<Long>()
        // Calls FavoritesPresenter directly with favourite id 7 wrapping the service map;
        // onFavoriteLoaded throws, so any loaded report fails the test.
        FavoritesPresenter(app.contentResolver, NetworkClient(app)).fetchFavoritesInfo(listOf(Favorite(7, map)), object : FavoritesPresenter.FavoritesListener {
            override fun onFavoriteLoaded(favoriteInfo: FavoriteResult<*>) = throw AssertionError()
            override fun onFavoriteUnavailable(favoriteInfo: FavoriteResult<*>) { unavailable.add(favoriteInfo.favoriteId) }
        })
        // Checked without settle, so the unavailable report must arrive before fetchFavoritesInfo
        // returns.
        assertEquals(listOf(7L), unavailable)
    }

    @Test
    fun draggingInEditModeKeepsTheNewOrder() {
        val activity = launch(stop, map, journey)
        shadowOf(activity).clickMenuItem(R.id.action_edit_favorites)
        settle { row(0).itemView.findViewById<View>(R.id.buttonReorder).visibility == View.VISIBLE }

        val handle = row(0).itemView.findViewById<View>(R.id.buttonReorder)
        // The handle's centre in the list's coordinates: its offset inside the row plus the row's
        // offset inside the list, plus half its size.
        val x = handle.left + row(0).itemView.left + handle.width / 2f
        var y = handle.top + row(0).itemView.top + handle.height / 2f
        val downTime = SystemClock.uptimeMillis()
        // Reads y at each call, so every event of the gesture, all sharing downTime, lands at the
        // current position.
        fun touch(action: Int) = list().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // Twenty moves of 6 px drag the first row 120 px down, running the looper after each step
        // so the drag is handled as it goes.
        repeat(20) {
            y += 6f
            touch(MotionEvent.ACTION_MOVE)
            settle()
        }
        touch(MotionEvent.ACTION_UP)
        // The drop must be stored: the first row moved one place down gives map, stop, journey.
        settle { store.favorites.map { it.favoriteData.key } == listOf(map.key, stop.key, journey.key) }

        // A relaunch with nothing added shows only the stored order, so the new order must survive
        // a new activity.
        launch()
        assertEquals(listOf("Bus network", "Pl. Espanya - Gran Via", "Castelldefels"), names())
    }

    @Test
    fun deletingTheLastFavoriteShowsTheSuggestions() {
        // One stored stop, which the test expects under the recent-stops header once no favourite
        // is left.
        store.addStop(Stop("Catalunya", "L1 L3", "41.3870", "2.1700", "2104", 3))
        val activity = launch(stop)

        // The long click opens a confirmation dialog; its positive button deletes the only
        // favourite.
        row(0).itemView.performLongClick()
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // More than three rows is enough for the first header, its stop and the next header.
        settle { activity.findViewById<View>(R.id.emptyFavoritesTitle).visibility == View.VISIBLE && list().childCount > 3 }

        // Per row, the texts of whichever of headerTitle and originStopNameTextView it holds, in
        // row order.
        val texts = (0 until list().childCount).map { list().getChildAt(it) }
            .flatMap { row -> listOf(R.id.headerTitle, R.id.originStopNameTextView).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() } }
        assertEquals(listOf(app.getString(R.string.label_stop_suggestions_header_recent), "Catalunya",
            app.getString(R.string.label_stop_suggestions_header_most_popular)), texts.take(3))
        assertTrue(store.favorites.isNullOrEmpty())
    }

    @Test
    fun theShortcutsOpenTheirScreens() {
        val activity = launch()
        val nav = activity.navController!!
        // Each entry is a shortcut view, the screen it must open, and the argument key with the
        // value that screen must get.
        listOf(
            Triple(R.id.bannerShortCutBus, R.id.codeQueryScreen, "KEY_ARGUMENT_SERVICE" to 0),
            Triple(R.id.bannerShortCutRodalies, R.id.stopListScreen, "KEY_ARGUMENT_SERVICE_IDS" to listOf(1)),
            Triple(R.id.bannerShortCutMetro, R.id.stopListScreen, "KEY_ARGUMENT_SERVICE_IDS" to listOf(3)),
            Triple(R.id.bannerShortCutTram, R.id.stopListScreen, "KEY_ARGUMENT_SERVICE_IDS" to listOf(4)),
            Triple(R.id.bannerShortCutBicing, R.id.bikesMapScreen, "KEY_ARGUMENT_STYLE" to 2)
        ).forEach { (shortcut, screen, argument) ->
            activity.findViewById<View>(shortcut).performClick()
            settle { nav.currentDestination!!.id == screen }
            // Bundle.get returns the stored object, so Int and List values are compared with
            // equals.
            assertEquals(argument.second, nav.currentBackStackEntry!!.arguments!!.get(argument.first))
            // Going back and waiting for favoritesScreen makes each shortcut start from the home
            // tab.
            nav.popBackStack()
            settle { nav.currentDestination!!.id == R.id.favoritesScreen }
        }
    }

    companion object {
        /**
         * Shared by every test in the class: started before the first and stopped after the last.
         */
        private var server: TransitApiServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Other test runs on this machine may hold the app's port for a while.
            for (attempt in 0 until 100) {
                try {
                    // Building the server is what raises BindException while the port is taken, so
                    // only construction sits in the retry; up to 100 tries 3 s apart.
                    server = TransitApiServer(TransitApiServer.DEFAULT_PORT, Paths.get("stubs", "data", "transit.json"), Clock.systemDefaultZone())
                    break
                } catch (e: BindException) {
                    Thread.sleep(3000)
                }
            }
            // If every try failed, server is still null and !! throws here, failing the whole
            // class.
            server!!.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
