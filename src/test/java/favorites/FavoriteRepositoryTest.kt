/*
 * Robolectric tests of favourite and recent-list storage on the application's content resolver.
 * FavoriteRepository reports back through callbacks, so each call goes through await, which idles
 * the main looper until the callback has fired. FavoritesRepository is called directly and returns
 * its results. The tests check the order, reordering, lookup and deletion of favourites, change
 * notifications, Gson round trips of saved data, and the limits on recent stops, routes and
 * journeys.
 */
package favorites

import android.database.ContentObserver
import android.os.Looper
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.database.favorites.FavoritesUris
import com.calrofen.interurbanos.data.model.FavoriteRoute
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.GsonBuilder
import org.junit.Test
import org.junit.runner.RunWith
import com.calrofen.interurbanos.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Favourites and the recent lists, through the repository the screens use and the app's provider. */
@RunWith(AppTestRunner::class)
class FavoriteRepositoryTest {

    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private val repository = FavoriteRepository(resolver)

    /** Idles the main looper until the repository's background work has called back. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        var done = false
        // The callback records the value and a done flag, because a null result alone cannot tell
        // a finished call from a pending one.
        call { result = it; done = true }
        // Runs at most 1000 rounds of idling plus a 5 ms pause, about five seconds, before the
        // assertion fails.
        for (i in 0 until 1000) {
            if (done) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Fails with a NullPointerException if the repository reports no saved favourite.
     */
    private fun add(data: FavoriteData): Favorite = await<Favorite?> { cb -> repository.add(data) { cb(it) } }!!

    /** Also waits for every call queued before it. */
    private fun keys() = await<List<Favorite>> { repository.getFavorites(it) }.map { it.favoriteData.key }

    @Test
    fun favoritesAreReadBackInOrderReorderedAndDeleted() {
        assertEquals(listOf<String>(), keys())
        val stop = add(StopFavoriteData(0, "1001", "1001", "Pl. Catalunya"))
        val map = add(ServiceMapFavoriteData(3, "Metro", "metro.png", "icon.png"))
        val journey = add(ScheduledJourneyFavoriteData("79400", "Sants", "71801", "Girona", 1))
        // Keys join identifying fields with a bar. A stop gives its code and leading number, a map
        // gives its number and map file, and a journey gives its origin, destination and last
        // number.
        assertEquals(listOf("1001|0", "3|metro.png", "79400|71801|1"), keys())

        await<Unit> { cb -> repository.replaceFavorites(listOf(journey, stop, map)) { cb(Unit) } }
        assertEquals(listOf("79400|71801|1", "1001|0", "3|metro.png"), keys())
        // A stop built from only its number and code finds the saved entry together with its name,
        // so the lookup goes by key.
        val found = await<Favorite?> { repository.load(StopFavoriteData(0, "1001"), it) }
        assertEquals("Pl. Catalunya", found!!.favoriteData.name)

        await<Unit> { cb -> repository.delete(stop) { cb(Unit) } }
        assertEquals(listOf("79400|71801|1", "3|metro.png"), keys())
    }

    @Test
    fun writesNotifyTheFavoritesObserversAndSavedDataReadsBackAsItsType() {
        var changes = 0
        // The observer watches only the favourites URI itself, not its descendants.
        resolver.registerContentObserver(FavoritesUris.FavoriteUris.favoritesUri, false, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changes++ }
        })
        val store = FavoritesRepository(resolver)
        val id = store.addFavorite(StopFavoriteData(0, "1001", "1001", "Pl. Catalunya"))
        store.reorderFavorites(store.favorites)
        store.deleteFavorite(id)
        // Adding, reordering and deleting each send one change.
        assertEquals(3, changes)

        // With the deserializer registered for the base type, the JSON of each subtype reads back
        // as a FavoriteData whose key matches the original's.
        val gson = GsonBuilder().registerTypeAdapter(FavoriteData::class.java, FavoriteDataDeserializer()).create()
        listOf(ServiceMapFavoriteData(3, "Metro", "metro.png", "icon.png"), ScheduledJourneyFavoriteData("79400", "Sants", "71801", "Girona", 1))
            .forEach { assertEquals(it.key, gson.fromJson(gson.toJson(it), FavoriteData::class.java).key) }
    }

    @Test
    fun recentStopsKeepTheirLimitNewestFirst() {
        for (i in 1..6) {
            repository.updateStop(Stop("Stop $i", "V15 H12", "41.38", "2.16", "10$i", 0))
            // keys() waits for the queued updateStop to finish before the next write.
            keys()
            Thread.sleep(3)
        }
        // Six stops were saved, with codes 101 to 106. Only the five newest remain, newest first,
        // so 101 is dropped.
        assertEquals(listOf("106", "105", "104", "103", "102"), repository.recentStops.map { it.code })
    }

    @Test
    fun lastVisitedRoutesAndJourneysKeepTheLatestEight() {
        val store = FavoritesRepository(resolver)
        for (i in 1..9) {
            repository.saveRoute(FavoriteRoute("o$i", "Origin", 0, "V15", "d$i", "Destination", 0, "H12"))
            store.addScheduledJourney(FavoriteScheduledJourney("o$i", "Sants", "R2", "d$i", "Girona", "R11", 1))
            keys()
            Thread.sleep(3)
        }
        // Nine of each were saved. The oldest, o1 and d1, is dropped, leaving eight, newest first.
        assertEquals((9 downTo 2).map { "o$it" }, store.lastVisitedRoutes.map { it.originStopCode })
        assertEquals((9 downTo 2).map { "d$it" }, store.lastVisitedScheduledJourneys.map { it.destinationStopCode })
    }
}
