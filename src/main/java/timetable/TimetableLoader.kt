package timetable

import android.content.ContentResolver
import app.data.remote.NetworkClient
import app.data.remote.ResultCallback
import app.data.remote.ResultCallbackAdapter
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.journey.JourneyList
import transit.provider.StopRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Loads the scheduled journeys between two stops from a chosen time, the stops they join, and
 * keeps the searched journeys as recently visited.
 */
class TimetableLoader(private val networkClient: NetworkClient, contentResolver: ContentResolver) {

    private val stops = StopRepository(contentResolver)
    private val favorites = FavoritesRepository(contentResolver)

    /** The stop with this code and style; null when there is none. */
    fun findStop(code: String?, style: Int): Stop? = stops.findStop(code, style)

    /** Asks for the journeys of the time's day that leave from the time's hour on. */
    fun loadRoute(
        style: Int,
        originCode: String,
        destinationCode: String,
        time: Calendar,
        callback: ResultCallback<JourneyList>
    ) {
        // Locale.US keeps ASCII digits whatever the device language. The Date is formatted in the
        // default time zone, not the Calendar's own zone.
        val date = SimpleDateFormat(DATE_FORMAT, Locale.US).format(time.time)
        // 24-hour clock: 9:05 pm gives "21:05".
        val hour = SimpleDateFormat(HOUR_FORMAT, Locale.US).format(time.time)
        networkClient.fetchJourneys(style, originCode, destinationCode, date, hour, ResultCallbackAdapter(callback))
    }

    fun saveLastVisited(origin: Stop, originLines: String, destination: Stop, destinationLines: String) {
        // The journey keeps only the origin's style. The line strings are stored as the caller
        // passed them.
        favorites.addScheduledJourney(
            FavoriteScheduledJourney(
                origin.code, origin.name, originLines,
                destination.code, destination.name, destinationLines, origin.style
            )
        )
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val HOUR_FORMAT = "HH:mm"
    }
}
