/*
 * Turns a station's info into the fixed status rows that the bike marker window draws.
 */
package app.cytador

import app.cytador.BikeMarkerWindowAdapter.Companion.BikeStatusItem
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.BikeStationInfo

class BikeStatusBuilder {

    /**
     * Always returns three items in this order: mechanical bikes, e-bikes, free docks. Each count
     * becomes text through toString().
     */
    fun buildStatusItems(stationInfo: BikeStationInfo): ArrayList<BikeMarkerWindowAdapter.Companion.BikeStatusItem> {
        return arrayListOf(
            BikeStatusItem(R.drawable.ic_directions_bike, stationInfo.bikeTypes.mechanical.toString()),
            BikeStatusItem(R.drawable.ic_bolt, stationInfo.bikeTypes.ebike.toString()),
            BikeStatusItem(R.drawable.ic_bike_dock, stationInfo.freeBases.toString())
        )
    }

}
