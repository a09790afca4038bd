package maps

/** A marker to place: its title, its snippet (data for the info window), position and icon. */
class MapMarker(
    private val title: String,
    private val snippet: String,
    private val latitude: Double,
    private val longitude: Double,
    private val iconRes: Int
) {
    /**
     * The values are fixed when the marker is built and can only be read.
     */
    fun title() = title
    fun snippet() = snippet
    fun latitude() = latitude
    fun longitude() = longitude
    fun iconRes() = iconRes
}
