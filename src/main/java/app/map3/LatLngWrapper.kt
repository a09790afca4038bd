package app.map3

import com.google.android.gms.maps.model.LatLng
import maps.CameraPosition3

/**
 * Adapts a Google Maps LatLng to CameraPosition3, passing values through unchanged.
 */
internal class LatLngWrapper(private var latlng: LatLng) :
    CameraPosition3 {
    override fun getLongitude(): Double {
        return latlng.longitude
    }

    override fun getLatitude(): Double {
        return latlng.latitude
    }

}
