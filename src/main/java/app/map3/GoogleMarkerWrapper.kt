/*
 * Adapts a Google Maps Marker to PlacedMarker by forwarding snippet reads and writes and
 * info-window requests straight to the wrapped marker.
 */
package app.map3

import com.google.android.gms.maps.model.Marker
import maps.PlacedMarker

internal class GoogleMarkerWrapper(private var marker: Marker) : PlacedMarker {
    override fun setSnippet(snippet: String) {
        marker.snippet = snippet
    }

    override fun getSnippet(): String? {
        return marker.snippet
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

}
