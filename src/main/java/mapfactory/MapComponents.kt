package mapfactory

import android.content.Context
import android.view.LayoutInflater
import app.binding.FragmentMapGmsBinding
import app.map2.GoogleMapView
import mapengine.MapLayoutBinding
import maps.MapController

/** Makes the map engine and the map layout the map screens use. */
object MapComponents {
    /**
     * Always a new Google map engine. createBinding inflates its matching layout, so the two stay
     * paired.
     */
    fun createMapController(context: Context): MapController = GoogleMapView()

    /**
     * Never null here, although the type lets callers expect null.
     */
    fun createBinding(inflater: LayoutInflater): MapLayoutBinding? =
        MapLayoutBinding(FragmentMapGmsBinding.inflate(inflater))
}
