package app.map3

import com.google.android.gms.maps.model.LatLng
import maps.MapLocation

/**
 * Adapts a Google Maps LatLng to MapLocation, passing values through unchanged.
 */
internal class LatLngWrapper(private var latlng: LatLng) :
    MapLocation {
    override fun getLongitude(): Double {
        return latlng.longitude
    }

    override fun getLatitude(): Double {
        return latlng.latitude
    }

}
