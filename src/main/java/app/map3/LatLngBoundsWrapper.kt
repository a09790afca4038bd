package app.map3

import com.google.android.gms.maps.model.LatLngBounds
import maps.CameraPosition3
import maps.MapBounds

/**
 * Each corner getter builds a new LatLngWrapper on every read.
 */
internal class LatLngBoundsWrapper(private var latLngBounds: LatLngBounds) : MapBounds {
    override val southWest: CameraPosition3
        get() = LatLngWrapper(latLngBounds.southwest)
    override val northEast: CameraPosition3
        get() = LatLngWrapper(latLngBounds.northeast)

}
