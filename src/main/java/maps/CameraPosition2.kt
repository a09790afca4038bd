package maps

/** Where the camera came to rest. */
interface CameraPosition2 {
    fun getZoom(): Float
}
