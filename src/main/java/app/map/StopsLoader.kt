/*
 * Loads the stops inside the visible map bounds from a content provider through a LoaderManager
 * and passes them to the map fragment. loadStops packs the bounds and the style filter into a
 * Bundle and starts or restarts the single loader id. createLoader and deliverStops take the same
 * arguments as LoaderCallbacks' onCreateLoader and onLoadFinished. createLoader turns the Bundle
 * into a CursorLoader with a latitude/longitude range query and an optional style filter, ordered
 * by ZNAME. deliverStops turns every cursor row into a Stop and passes the list to updateStopList.
 */
package app.map

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.map.MapFragment
import maps.MapBounds
import transit.provider.StopContract
import transit.provider.StopRepository

internal class StopsLoader(
    private val fragment: MapFragment,
    private val styles: IntArray?,
    private val loaderManager: LoaderManager
) {
    fun loadStops(bounds: MapBounds, callbacks: LoaderManager.LoaderCallbacks<Cursor>) {
        val args = buildArgs(bounds)
        // Restarting an existing loader makes it query the new bounds; initLoader on an existing
        // id would keep the old arguments.
        if (loaderManager.getLoader<Cursor>(LOADER_ID_STOP_CURSOR) != null) {
            loaderManager.restartLoader(LOADER_ID_STOP_CURSOR, args, callbacks)
        } else {
            loaderManager.initLoader(LOADER_ID_STOP_CURSOR, args, callbacks)
        }
    }

    fun createLoader(context: Context?, id: Int, args: Bundle?): Loader<Cursor>? {
        // Returns null for any other id or for missing args; the context must be non-null on this
        // path.
        if (args != null && id == LOADER_ID_STOP_CURSOR) {
            val baseUri = StopContract.Stops.STOPS_URI
            val swLat = args.getDouble(KEY_LOADER_SW_LAT)
            val swLong = args.getDouble(KEY_LOADER_SW_LONG)
            val neLat = args.getDouble(KEY_LOADER_NE_LAT)
            val neLong = args.getDouble(KEY_LOADER_NE_LONG)
            val whereClause = buildWhereClause(swLong, neLong)
            val tempStyles = args.getIntArray(KEY_LOADER_STYLE)
            // The order matches the placeholders: latitudes, longitudes, then one entry per style.
            // For example, SW (41.3, 2.0), NE (41.5, 2.3) and styles [3, 5] give "41.3", "41.5",
            // "2.0", "2.3", "3", "5".
            var selectionArgs = arrayOf(swLat.toString(), neLat.toString(), swLong.toString(), neLong.toString())
            if (tempStyles != null) {
                val strStyles = tempStyles.map { it.toString() }.toTypedArray<String>()
                selectionArgs = selectionArgs + strStyles
            }
            return CursorLoader(context!!, baseUri, null, whereClause, selectionArgs, "ZNAME")
        }
        return null
    }

    fun deliverStops(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == LOADER_ID_STOP_CURSOR) {
            // Data must be non-null for this loader id.
            val stops = readStops(data!!)
            fragment.updateStopList(stops)
        }
    }

    private fun readStops(cursor: Cursor): MutableList<Stop> {
        val stops = ArrayList<Stop>()
        // An empty cursor yields an empty list; the cursor is moved through but is not closed
        // here.
        if (cursor.moveToFirst()) {
            do {
                stops.add(StopRepository.toStop(cursor))
            } while (cursor.moveToNext())
        }

        return stops
    }

    /**
     * Example: swLng 170 and neLng -170 take the OR branch, which matches longitudes of at least
     * 170 or at most -170.
     */
    private fun buildWhereClause(swLng: Double, neLng: Double): String {
        var defSelection = "("
        defSelection += "? <= ZLATITUDE AND ZLATITUDE<= ?"
        defSelection += ") AND ("
        // When the west edge lies east of the east edge, the bounds wrap around the antimeridian
        defSelection += if (swLng <= neLng) {
            "? <= ZLONGITUDE AND ZLONGITUDE <= ?"
        } else {
            "? <= ZLONGITUDE OR ZLONGITUDE <= ?"
        }
        defSelection += ")"
        // Clause is built from the constructor styles while the args come from the bundle; both
        // hold the same array, so the placeholder count matches. An empty array filters nothing,
        // as null does, rather than leaving "AND ()", which is not valid SQL.
        if (styles != null && styles.isNotEmpty()) {
            defSelection += " AND ("
            // Adds one "? =ZSTYLE" per style joined by OR, so two styles give "(? =ZSTYLE OR ?
            // =ZSTYLE)".
            for (i in styles.indices) {
                defSelection += if (i != 0)
                    " OR "
                else
                    ""
                defSelection += "? =ZSTYLE"
            }
            defSelection += ")"
        }
        return defSelection
    }

    private fun buildArgs(bounds: MapBounds): Bundle {
        val args = Bundle()
        args.putDouble(KEY_LOADER_SW_LAT, bounds.southWest.latitude)
        args.putDouble(KEY_LOADER_SW_LONG, bounds.southWest.longitude)
        args.putDouble(KEY_LOADER_NE_LAT, bounds.northEast.latitude)
        args.putDouble(KEY_LOADER_NE_LONG, bounds.northEast.longitude)
        // A null styles array is stored as null; createLoader reads it back and then adds no style
        // arguments.
        args.putIntArray(KEY_LOADER_STYLE, styles)
        return args
    }

    companion object {
        /**
         * With a single id, each new request replaces the previous query.
         */
        private const val LOADER_ID_STOP_CURSOR = 0

        private const val KEY_LOADER_SW_LAT = "KEY_LOADER_SW_LAT"
        private const val KEY_LOADER_SW_LONG = "KEY_LOADER_SW_LONG"
        private const val KEY_LOADER_NE_LAT = "KEY_LOADER_NE_LAT"
        private const val KEY_LOADER_NE_LONG = "KEY_LOADER_NE_LONG"
        private const val KEY_LOADER_STYLE = "KEY_LOADER_STYLE"
    }
}
