/*
 * One service's name, style type, destination and list of times.
 */
package timelist

import com.calrofen.interurbanos.data.model.BusTime

data class ServiceTimes(
    val service: String,
    val type: Int,
    val destination: String,
    val times: List<BusTime>
) {
}
