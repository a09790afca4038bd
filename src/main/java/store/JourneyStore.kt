package store

import android.content.Context
import android.text.format.DateFormat
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney
import com.calrofen.interurbanos.data.model.Stop
import transit.provider.StopRepository
import java.util.Calendar

/**
 * What the scheduled-journeys input reads: stops, the recently searched journeys, and the labels
 * of the chosen date and time in the device's formats.
 */
class JourneyStore(private val context: Context) {

    /**
     * Both read through this context's resolver; this class caches nothing.
     */
    private val favorites = FavoritesRepository(context.contentResolver)
    private val stops = StopRepository(context.contentResolver)

    /** The stop with this code among the given styles; null when there is none. */
    fun findStop(code: String, vararg styles: Int): Stop? = stops.findStop(code, *styles)

    /** Newest first. */
    fun getLastVisited(): List<FavoriteScheduledJourney>? = favorites.lastVisitedScheduledJourneys

    /**
     * Follows the device's locale and date settings.
     */
    fun formatDate(calendar: Calendar): String = DateFormat.getMediumDateFormat(context).format(calendar.time)

    /**
     * Follows the device's 12- or 24-hour setting.
     */
    fun formatTime(calendar: Calendar): String = DateFormat.getTimeFormat(context).format(calendar.time)
}
