package provider

import com.calrofen.barcelona.R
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
        assertEquals(listOf(0, 1, 2, 3, 4), resolver.all().map { it.providerId })
        (0..4).forEach { assertEquals(it, resolver.resolve(it).providerId) }
        assertEquals(R.string.label_metro, resolver.getStyle(3).name)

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

        assertEquals("12", bus.nameFor("0012"))
        assertNull(metro.nameFor("0012"))
        assertTrue(rodalies.isRestricted && rodalies.usesGroupedStops() && !bus.isRestricted)
        assertTrue(metro.supportsRoutes() && !bus.supportsRoutes())

        assertEquals(R.color.tmb_line_D, bus.getFillColor("D20"))
        assertEquals(R.color.metro_line_l10, metro.strokeColorOf("L10"))
        assertEquals(R.color.rodalies, rodalies.getLineColor("r1"))
    }
}
