package app.map3

import com.google.android.gms.maps.model.CameraPosition
import maps.CameraPosition2

/**
 * Exposes only the zoom of a Google Maps CameraPosition through CameraPosition2.
 */
internal class CameraChangeEvent(private var cameraPosition: CameraPosition) :
    CameraPosition2 {
    override fun getZoom(): Float {
        return cameraPosition.zoom
    }

}
