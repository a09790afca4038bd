/*
 * Tests the service-maps tab of a freshly launched MainActivity. Each @Before starts a
 * TransitApiServer on the API URL's port, sets the default locale to Catalan and marks consent as
 * not relevant so that no consent panel blocks the start; each @After undoes this. The helpers
 * screen, list, row and texts read whichever fragment the nested navigation host shows, and
 * waitFor polls them while advancing the main looper in 100 ms steps. Tests walk from transports
 * to metro maps to a map image, star a map and reopen it from home, open a favourite whose image
 * is missing, check that leaving a map ends image-loading threads, and check that the image
 * download is cached.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServiceMapBinding
import app.valrinex.ProgressImageDownloader
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment
import com.calrofen.interurbanos.presentation.servicemap.transportlist.ServiceMapTransportListFragment
import com.squareup.picasso.Picasso
import consent.ConsentManager
import consent.ConsentManagerProvider
import favorites.FavoriteRepository
import java.nio.file.Paths
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import java.util.Locale
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import provider.DefaultStyleResolver
import stubserver.TransitApiServer
import utils.AppPreferences

/** The service-maps tab against the stand-in server, from the app's start; the device speaks Catalan. */
@RunWith(AppTestRunner::class)
class ServiceMapsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val base = app.getString(R.string.api_base_url)
    /**
     * Every map image URL in these tests is built on this folder.
     */
    private val mapsUrl = base + "schemas/v2/barcelona/maps/"
    private lateinit var server: TransitApiServer
    private lateinit var activity: MainActivity
    /**
     * Read before start changes the locale, so stop can restore it for later tests.
     */
    private val locale = Locale.getDefault()

    @Before
    fun start() {
        Locale.setDefault(Locale("ca"))
        // Clock.system gives the real current time, read in the Europe/Madrid zone.
        server = TransitApiServer(Uri.parse(base).port, Paths.get("stubs", "data", "transit.json"),
            Clock.system(ZoneId.of("Europe/Madrid")))
        server.start()
        ConsentManagerProvider.get(app).setConsentStatus(ConsentManager.ConsentStatus.NON_RELEVANT)
    }

    @After
    fun stop() {
        server.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun tabListsTransportsThenMetroMapsThenTheMapImage() {
        launch()
        tap(R.id.nav_service_maps)
        // The tab's first screen is the transport list, and the wait also needs its rows laid out.
        waitFor("transports") { screen() is ServiceMapTransportListFragment && texts(list()).isNotEmpty() }
        val styles = DefaultStyleResolver()
        // The expected rows are the names of styles 0, 1, 3 and 4 in that order, so style 2 must
        // not appear.
        assertEquals(listOf(0, 1, 3, 4).map { app.getString(styles.getStyle(it).name) }, texts(list()))

        openMetroMaps()
        assertEquals(listOf("Xarxa de metro", "Metro accessible"), texts(list()))
        val thumbnail = list().getChildAt(0).findViewById<ImageView>(R.id.serviceMapImageView)
        // Row thumbnails load asynchronously, so the drawable is polled for.
        waitFor("thumbnail") { thumbnail.drawable != null }

        val map = openFirstMap()
        // By the time openFirstMap returns, the image is present and the progress label reads 100
        // %.
        assertEquals("100 %", map.percentageText.text.toString())
        assertEquals(mapsUrl + "metro.png", screen()!!.requireArguments().getString("KEY_ARGUMENT_URL"))
    }

    @Test
    fun starredMapIsOnTheHomeTabAndReopensFromThere() {
        launch()
        tap(R.id.nav_service_maps)
        waitFor("transports") { texts(list()).isNotEmpty() }
        openMetroMaps()
        openFirstMap()
        // The star action only becomes shown after the map has loaded, so the test waits for it.
        waitFor("star") { activity.findViewById<View>(R.id.action_favorite)?.isShown == true }
        // Having reached a map, the favourite highlight is already recorded as shown in the
        // preferences.
        assertTrue(AppPreferences.isFavoriteHighlightShown(app))
        tap(R.id.action_favorite)
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Accepting the name dialog without editing saves the map under the name the home row is
        // then found by.
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        tap(R.id.nav_home)
        waitFor("favourite") { screen() is FavoritesFragment && row("Xarxa de metro") != null }
        row("Xarxa de metro")!!.performClick()
        waitFor("map") { screen() is ServiceMapFragment }
        assertEquals(mapsUrl + "metro.png", screen()!!.requireArguments().getString("KEY_ARGUMENT_URL"))
    }

    @Test
    fun mapMissingOnTheServerShowsTheErrorAndCloses() {
        val saved = ArrayList<Any?>()
        // The favourite is added through the repository before launch. Its callback fills saved,
        // so waiting on that means the row exists when home loads.
        FavoriteRepository(app.contentResolver).add(ServiceMapFavoriteData(3, "Withdrawn", mapsUrl + "withdrawn.png",
            mapsUrl + "withdrawn_icon.png")) { saved.add(it) }
        waitFor("saved") { saved.isNotEmpty() }
        launch()
        waitFor("favourite") { row("Withdrawn") != null }
        row("Withdrawn")!!.performClick()

        // The error appears as a dialog over the map screen, not as a separate screen.
        waitFor("error dialog") { screen() is ServiceMapFragment && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // OK on the error dialog closes the map and returns to home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("closed") { screen() is FavoritesFragment }
    }

    @Test
    fun leftMapShutsItsImageLoaderDown() {
        launch()
        tap(R.id.nav_service_maps)
        waitFor("transports") { texts(list()).isNotEmpty() }
        openMetroMaps()
        // Picasso.get() creates the singleton and its dispatcher now, so before already counts it,
        // and only the map's own loader makes a difference.
        Picasso.get()
        val before = imageLoaderThreads()
        openFirstMap()
        activity.onBackPressed()
        // The count must drop back to before once the map is left, which shows that the map's
        // loader thread has ended.
        waitFor("loader shut down") { screen() is ServiceMapListFragment && imageLoaderThreads() == before }
    }

    /**
     * Counts live threads named Picasso-Dispatcher.
     */
    private fun imageLoaderThreads() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name == "Picasso-Dispatcher" }

    @Test
    fun mapImageIsKeptInTheCache() {
        val client = (app as InterurbanosApplication).networkClient
        // The downloader is built on the application's shared network client, with a listener that
        // ignores progress.
        val downloader = ProgressImageDownloader(app, client, object : ProgressImageDownloader.ImageProgressListener {
            override fun onPercent(percent: Int) {}
        }).downloader
        val request = Request.Builder().url(mapsUrl + "tram.png").build()
        // The first load must come from the network. Reading the body to its end lets OkHttp write
        // the response into its cache.
        downloader.load(request).use { assertNotNull(it.networkResponse); it.body!!.bytes() }
        // Kept for 30 days: the second load does not go to the server at all.
        downloader.load(request).use { assertNotNull(it.cacheResponse); assertNull(it.networkResponse); it.body!!.bytes() }
    }

    private fun launch() {
        // setup() runs create, start and resume, and the app opens on the favourites list.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("start") { screen() is FavoritesFragment }
    }

    private fun openMetroMaps() {
        // The metro row is found by the display name of style 3.
        val metro = app.getString(DefaultStyleResolver().getStyle(3).name)
        row(metro)!!.performClick()
        waitFor("maps") { screen() is ServiceMapListFragment && texts(list()).isNotEmpty() }
    }

    private fun openFirstMap(): ServiceMapBinding {
        list().getChildAt(0).performClick()
        // Waits until the map view reports an image, not merely until the screen opens.
        waitFor("image") {
            (screen() as? ServiceMapFragment)?.binding?.mapImageView?.hasImage() == true
        }
        return (screen() as ServiceMapFragment).binding
    }

    /**
     * The activity's primary navigation fragment is the nav host, and its child manager's primary
     * fragment is the current screen. The result is null while no screen is set.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * Every list screen used here shares the itemListRecyclerView id.
     */
    private fun list(): RecyclerView = screen()!!.requireView().findViewById(R.id.itemListRecyclerView)

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The texts of a list's rows, one per row. */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map { row ->
        allTexts(list.getChildAt(row)).joinToString(" ")
    }

    private fun allTexts(view: View): List<String> = when {
        // Empty TextViews are dropped so that blank labels add no extra spaces to the joined row
        // text.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        // Children are read depth-first, so a row's texts come out in view-tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the current screen's list that shows the text. */
    private fun row(text: String): View? {
        val root = screen()?.view as? ViewGroup ?: return null
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
        // case; the first match is used.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view: View? = found.firstOrNull() ?: return null
        // Climbs from the match to the view whose parent is the RecyclerView, which is the row. If
        // the match is not inside a list, the climb runs past the root and returns null.
        while (view != null && view.parent !is RecyclerView) {
            view = view.parent as? View
        }
        return view
    }

    /** Lets 100 ms pass, as on a device: Picasso's dispatcher delivers its results in timed batches. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(what: String, done: () -> Boolean) {
        // Gives up after 60 s. The condition is checked before each step, so one that is already
        // true costs no looper time.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }
}
