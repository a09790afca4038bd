package provider

import com.calrofen.barcelona.R
import config.ConfigProvider

/**
 * The app's transports by id: bus 0, Rodalies 1, Bicing 2, Metro 3, Tram 4. Any other id gets the
 * neutral DefaultMapStyle.
 */
class DefaultStyleResolver : StyleResolver {

    /**
     * Built once per resolver, so the same instances come back each time. An unknown id gets a new
     * DefaultMapStyle on every call.
     */
    private val styles = listOf(BusProvider(), RodaliesProvider(), BicingProvider(), MetroProvider(), TramProvider())

    override fun getStyle(styleId: Int): TransportStyle =
        styles.firstOrNull { it.getProviderId() == styleId } ?: DefaultMapStyle()

    override fun resolve(styleId: Int): TransportStyle = getStyle(styleId)

    /**
     * Address of a line's timetable image for one direction, on the schedule server the app's
     * settings name.
     */
    fun resolveDirection(direction: TransportStyle.Direction, scheduleCode: String?): String =
        ConfigProvider.context!!.getString(R.string.api_schedule_url) + "timetables/" + scheduleCode + "/" + direction.ordinal + ".png"

    /** Every transport of the app, in id order. */
    fun all(): List<TransportStyle> = styles
}
