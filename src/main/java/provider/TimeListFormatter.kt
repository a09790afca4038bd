package provider

import com.calrofen.interurbanos.data.model.BusTime
import com.calrofen.interurbanos.data.model.TimeList
import timelist.ServiceTimes

/**
 * Turns a stop's arrivals into one row per line and destination, in the order the reply lists
 * them, with the first three times of each.
 */
class TimeListFormatter {

    fun getTimeList(timeList: TimeList): List<ServiceTimes> {
        // LinkedHashMap keeps the order in which each line and destination pair first appears. A
        // null line or destination counts as empty.
        val rows = LinkedHashMap<Pair<String, String>, MutableList<BusTime>>()
        timeList.times.orEmpty().forEach { busTime ->
            rows.getOrPut(Pair(busTime.service.orEmpty(), busTime.destination.orEmpty())) { ArrayList() }.add(busTime)
        }
        // Every list holds at least one time, so times[0] exists. Each row takes its first time's
        // type.
        return rows.map { (key, times) -> ServiceTimes(key.first, times[0].type, key.second, times.take(MAX_TIMES)) }
    }

    companion object {
        private const val MAX_TIMES = 3
    }
}
