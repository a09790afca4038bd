/*
 * Describes the bus transport type: ids, resources, colors, flags and the actions shown for it.
 * getLineColor maps a line code to a color through ordered substring tests. getMenuActions offers
 * the search and service-map actions, and getExtraActions offers the map action. createInfo reuses
 * getName, getIconId and getPrimaryColor for the toolbar header.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

class BusProvider : TransportStyle {

    override fun getProviderId(): Int {
        return 0
    }

    override fun getName(): Int {
        return R.string.label_bus
    }

    override fun getDisplayName(): String {
        return "Bus"
    }

    override fun getMapZoom(): Float = 14.2f

    override fun getCodeName(): String {
        return "BUS"
    }

    override fun getTintColor(): Int {
        return R.color.bus_A10
    }

    override fun getLineColor(code: String): Int {
        // The first matching branch wins, so order matters: "N8" hits the N branch and gets
        // amb_line_N rather than amb_line, and "D20" gets tmb_line_D. The checks are
        // case-sensitive, so "d20" falls through to tmb_line.
        return when {
            code.contains("D") -> R.color.tmb_line_D
            code.contains("H") -> R.color.tmb_line_H
            code.contains("V") -> R.color.tmb_line_V
            code.contains("N") -> R.color.amb_line_N
            // Kotlin's Boolean or does not short-circuit, so every contains call here runs. Any
            // remaining code with one of these substrings, such as "108" or "E1", gets amb_line,
            // while a plain number such as "59" gets tmb_line.
            code.contains("8") or code.contains("A")
                    or code.contains("B")
                    or code.contains("C")
                    or code.contains("E")
                    or code.contains("G")
                    or code.contains("J")
                    or code.contains("LH")
                    or code.contains("L")
                    or code.contains("M")
                    or code.contains("P")
                    or code.contains("S") -> R.color.amb_line
            else -> R.color.tmb_line
        }
    }

    override fun getTextColor(code: String): Int {
        return R.color.white
    }

    override fun getLightColor(): Int {
        return R.color.bus_A6
    }

    override fun getIconId(): Int {
        return R.drawable.ic_bus
    }

    override fun getBackgroundColor(code: String): Int {
        return R.color.transparent
    }

    override fun getMarkerIconId(): Int = R.drawable.m_bus

    override fun getTitle(): Int {
        return R.string.label_bus
    }

    override fun getLabelId(): Int = R.string.label_provider_tmb

    override fun getProviderTypes(): ArrayList<Int> {
        return arrayListOf(0)
    }

    override fun getMenuActions(): List<ActionItem>? {
        return arrayListOf(BusSearchAction(), BusServiceMapAction())
    }

    override fun getExtraActions(): List<ActionItem> {
        return arrayListOf(BusMapAction())
    }

    override fun hasStops(): Boolean = false

    override fun usesTextIcon(): Boolean = true

    override fun hasMapOverlay(): Boolean = false

    override fun isRail(): Boolean = false

    override fun isExperimental(): Boolean = false

    override fun isBookmarkable(): Boolean = false

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = true

    /**
     * The code must be numeric, with an optional sign: leading zeros are dropped, so "007" becomes
     * "7". Non-numeric input such as "V15" throws NumberFormatException.
     */
    override fun formatCode(code: String): String {
        return code.toInt().toString()
    }

    override fun normalizeCode(code: String): String {
        return code
    }

    override fun createInfo(): ToolbarHeader {
        return ToolbarHeader(getName(), getIconId(), getPrimaryColor(), getPrimaryColor())
    }

    override fun createSettings(): ProviderSettings = ProviderSettings()

    override fun getPrimaryColor(): Int {
        return R.color.bus
    }

    override fun getSecondaryColor(): Int {
        return R.color.bus
    }

    override fun getDarkColor(): Int {
        return R.color.bus_A15
    }

}
