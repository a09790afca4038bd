/*
 * Plain JUnit tests of DefaultStyleResolver and the styles it returns. They cover the id lookup
 * with its fallback for unknown ids, and per-transport names, rules and colours. They also check
 * how bus arrivals are grouped into rows and formatted.
 */
package provider

import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.TimeList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The style rules the screens rest on: the lookup by id and the per-transport behaviour. */
class TransportStyleTest {

    private val resolver = DefaultStyleResolver()

    @Test
    fun idsFindTheirTransportAndUnknownIdsTheNeutralStyle() {
        // all() lists one style for each id from 0 to 4, and resolve returns the style with the
        // requested id.
        assertEquals(listOf(0, 1, 2, 3, 4), resolver.all().map { it.providerId })
        (0..4).forEach { assertEquals(it, resolver.resolve(it).providerId) }
        assertEquals(R.string.label_metro, resolver.getStyle(3).name)

        // Id 7 lies outside 0 to 4, so it falls back to a DefaultMapStyle with no menu buttons.
        val unknown = resolver.resolve(7)
        assertTrue(unknown is DefaultMapStyle)
        assertNull(unknown.menuActions)
        assertFalse(unknown.isNewStyle)
        // Usage counters and favourite analytics are keyed by these names, so they must differ.
        assertEquals(listOf("bus", "rodalies", "bicing", "metro", "tram"), resolver.all().map { it.transportSegmentationName })
    }

    @Test
    fun transportsDifferInCodesSchedulesAndLines() {
        val bus = resolver.resolve(0)
        val rodalies = resolver.resolve(1)
        val metro = resolver.resolve(3)

        // The bus style drops the leading zeros of a code, while metro gives no name for it.
        assertEquals("12", bus.nameFor("0012"))
        assertNull(metro.nameFor("0012"))
        assertTrue(rodalies.isRestricted && rodalies.usesGroupedStops() && !bus.isRestricted)
        assertTrue(metro.supportsRoutes() && !bus.supportsRoutes())

        assertEquals(R.color.tmb_line_D, bus.getFillColor("D20"))
        assertEquals(R.color.metro_line_l10, metro.strokeColorOf("L10"))
        assertEquals(R.color.rodalies, rodalies.getLineColor("r1"))
    }

    @Test
    fun arrivalsBecomeRowsPerLineAndDestination() {
        val timeList = Gson().fromJson("""{"times":[
            {"service":"V15","type":0,"time":"0","destination":"Pl. Catalunya"},
            {"service":"D20","type":0,"time":"4","destination":"Ernest Lluch"},
            {"service":"V15","type":0,"time":"9","destination":"Pl. Catalunya"},
            {"service":"V15","type":0,"time":"14:05","destination":"Pl. Catalunya","platform":" "},
            {"service":"V15","type":0,"time":"31","destination":"Pl. Catalunya","platform":"2"}]}""", TimeList::class.java)
        val bus = resolver.resolve(0)

        val rows = bus.getTimeListFormatter().getTimeList(timeList)
        // Rows follow the order in which each service first appears: V15, then D20.
        assertEquals(listOf("V15", "D20"), rows.map { it.service })
        val v15 = rows[0].times.map { bus.textFormatter().timeText(it) }
        // Only three V15 times are in the row, and the arrival at 31 is not among them. Time 0
        // shows as <1 min, 9 as 9 min, and a clock time passes through unchanged.
        assertEquals(listOf("<1 min", "9 min", "14:05"), v15)
        // A platform made of only a space gives no platform text.
        assertNull(bus.textFormatter().platformText(rows[0].times[2]))
        assertEquals("Pl. Catalunya", bus.textFormatter().destinationText(rows[0]))
        // The bus style shows the destination alone, while the default style prefixes the line.
        assertEquals("D20 - Ernest Lluch", DefaultMapStyle().textFormatter().destinationText(rows[1]))
    }
}
