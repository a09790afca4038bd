package maps

/** A marker placed on the map; its snippet carries the screen's data for the info window. */
interface PlacedMarker {
    /**
     * After a snippet change, showInfoWindow draws an open window again with it.
     */
    fun setSnippet(snippet: String)
    fun getSnippet(): String?

    /** Shows the info window, drawing it again when it is open. */
    fun showInfoWindow()
}
