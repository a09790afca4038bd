package provider

import com.calrofen.interurbanos.data.model.BusTime
import timelist.ServiceTimes

/**
 * Texts of a time-list row. Where the style shows no line badge, the line leads the destination.
 * A time in whole minutes reads "5 min" ("<1 min" when due); any other time text is shown as sent.
 */
class TimeTextFormatter(private val lineInDestination: Boolean) {

    fun destinationText(serviceTimes: ServiceTimes): String =
        if (lineInDestination && serviceTimes.service.isNotEmpty()) "${serviceTimes.service} - ${serviceTimes.destination}"
        else serviceTimes.destination

    fun serviceNameText(serviceTimes: ServiceTimes): String = serviceTimes.service

    fun timeText(busTime: BusTime): String {
        val time = busTime.time.orEmpty().trim()
        // " 5 " gives "5 min", "0" or "-2" gives "<1 min", and "14:30" is shown as sent.
        val minutes = time.toIntOrNull() ?: return time
        return if (minutes < 1) "<1 min" else "$minutes min"
    }

    /**
     * A null or blank platform gives null.
     */
    fun platformText(busTime: BusTime): CharSequence? = busTime.platform?.trim()?.takeIf { it.isNotEmpty() }
}
