package app.cytador

import app.cytador.BikeMarkerWindowAdapter.Companion.BikeStatusItem
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.CytaDorInfo

class BikeStatusBuilder {

    /**
     * Returns three items in fixed order: mechanical bikes, e-bikes, then free docks. The adapter
     * renders them in this order, so reordering changes the on-screen sequence.
     */
    fun buildStatusItems(cytaDorInfo: CytaDorInfo): ArrayList<BikeMarkerWindowAdapter.Companion.BikeStatusItem> {
        return arrayListOf(
            BikeStatusItem(R.drawable.ic_directions_bike, cytaDorInfo.bikeTypes.mechanical.toString()),
            BikeStatusItem(R.drawable.ic_bolt, cytaDorInfo.bikeTypes.ebike.toString()),
            BikeStatusItem(R.drawable.ic_bike_dock, cytaDorInfo.freeBases.toString())
        )
    }

}
