/*
 * Adapts Google Maps LatLngBounds to MapBounds, and each corner read builds a new LatLngWrapper
 * around the matching LatLng.
 */
package app.map3

import com.google.android.gms.maps.model.LatLngBounds
import maps.MapLocation
import maps.MapBounds

internal class LatLngBoundsWrapper(private var latLngBounds: LatLngBounds) : MapBounds {
    override val southWest: MapLocation
        get() = LatLngWrapper(latLngBounds.southwest)
    override val northEast: MapLocation
        get() = LatLngWrapper(latLngBounds.northeast)

}
