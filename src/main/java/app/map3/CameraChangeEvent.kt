package app.map3

import com.google.android.gms.maps.model.CameraPosition
import maps.MapCameraPosition

/**
 * Exposes only the zoom of a Google Maps CameraPosition through MapCameraPosition.
 */
internal class CameraChangeEvent(private var cameraPosition: CameraPosition) :
    MapCameraPosition {
    override fun getZoom(): Float {
        return cameraPosition.zoom
    }

}
