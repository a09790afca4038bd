/*
 * Describes the tram transport type: ids, resources, colors, flags and the actions shown for it.
 * It uses one color for every line, offers a service-map menu action and a map extra action, and
 * reports route support. createInfo reuses getName, getIconId and getPrimaryColor for the toolbar
 * header.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

class TramProvider : TransportStyle {

    /**
     * Same value as the only entry of getProviderTypes, the service id TramServiceMapAction sends
     * and the style TramMapAction sends.
     */
    override fun getProviderId(): Int {
        return 4
    }

    override fun getName(): Int {
        return R.string.label_tram
    }

    override fun getDisplayName(): String {
        return "Tram"
    }

    override fun getMapZoom(): Float = 12.4f

    override fun getCodeName(): String {
        return "TRAM"
    }

    override fun getTintColor(): Int {
        return R.color.tram_A10
    }

    /**
     * Every code, including an empty one, gets the single tram color; the code is not inspected.
     */
    override fun getLineColor(code: String): Int {
        return R.color.tram
    }

    override fun getTextColor(code: String): Int {
        return R.color.white
    }

    override fun getLightColor(): Int {
        return R.color.tram_A6
    }

    override fun getIconId(): Int {
        return R.drawable.ic_tram
    }

    override fun getBackgroundColor(code: String): Int {
        return R.color.transparent
    }

    override fun getMarkerIconId(): Int = R.drawable.m_tram

    override fun getTitle(): Int {
        return R.string.label_tram
    }

    override fun getLabelId(): Int = R.string.label_tram

    override fun getProviderTypes(): ArrayList<Int> {
        return arrayListOf(4)
    }

    override fun getMenuActions(): List<ActionItem> {
        return arrayListOf(TramServiceMapAction())
    }

    override fun getExtraActions(): List<ActionItem> {
        return arrayListOf(TramMapAction())
    }

    override fun hasStops(): Boolean = false

    override fun usesTextIcon(): Boolean = false

    override fun hasMapOverlay(): Boolean = false

    override fun isRail(): Boolean = false

    override fun isExperimental(): Boolean = false

    override fun isBookmarkable(): Boolean = false

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun supportsRoutes(): Boolean = true

    override fun formatCode(code: String): String {
        // The code must be numeric: "02" becomes "2", and a non-numeric code throws
        // NumberFormatException.
        return code.toInt().toString()
    }

    override fun normalizeCode(code: String): String {
        return code
    }

    /**
     * Passes the primary color for both of the last two arguments.
     */
    override fun createInfo(): ToolbarHeader {
        return ToolbarHeader(getName(), getIconId(), getPrimaryColor(), getPrimaryColor())
    }

    override fun createSettings(): ProviderSettings = ProviderSettings()

    override fun getPrimaryColor(): Int {
        return R.color.tram
    }

    override fun getSecondaryColor(): Int {
        return R.color.tram
    }

    override fun getDarkColor(): Int {
        return R.color.tram_A15
    }

}
