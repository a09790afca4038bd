/*
 * Describes the metro transport type: ids, resources, colors, flags and the actions shown for it.
 * getLineColor maps a line code to a per-line color, getMenuActions and getExtraActions supply the
 * service-map and map actions, and supportsRoutes returns true. Unlike the other providers shown,
 * createInfo passes null as the last header argument instead of repeating the primary color.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

class MetroProvider : TransportStyle {

    /**
     * Same value as the only entry of getProviderTypes, the service id MetroServiceMapAction sends
     * and the style MetroMapAction sends.
     */
    override fun getProviderId(): Int {
        return 3
    }

    override fun getName(): Int {
        return R.string.label_metro
    }

    override fun getDisplayName(): String {
        return "Metro"
    }

    override fun getMapZoom(): Float = 13.5f

    override fun getCodeName(): String {
        return "METRO"
    }

    override fun getTintColor(): Int {
        return R.color.metro_A10
    }

    override fun getLineColor(code: String): Int {
        // The two-digit lines are tested before L1 because "L11".contains("L1") is true, so moving
        // the L1 branch up would give L10 to L13 the L1 color. Matching is by substring, so "L5
        // Vall" still gets metro_line_l5, and a code with no match, such as "FM", gets the plain
        // metro color.
        return when {
            code.contains("L11") -> R.color.metro_line_l11
            code.contains("L12") -> R.color.metro_line_l12
            code.contains("L13") -> R.color.metro_line_l13
            code.contains("L10") -> R.color.metro_line_l10
            code.contains("L1") -> R.color.metro_line_l1
            code.contains("L2") -> R.color.metro_line_l2
            code.contains("L3") -> R.color.metro_line_l3
            code.contains("L4") -> R.color.metro_line_l4
            code.contains("L5") -> R.color.metro_line_l5
            code.contains("L6") -> R.color.metro_line_l6
            code.contains("L7") -> R.color.metro_line_l7
            code.contains("L8") -> R.color.metro_line_l8
            code.contains("L9") -> R.color.metro_line_l9
            else -> R.color.metro
        }
    }

    override fun getTextColor(code: String): Int {
        return R.color.white
    }

    override fun getLightColor(): Int {
        return R.color.metro_A6
    }

    override fun getIconId(): Int {
        return R.drawable.ic_metro
    }

    override fun getBackgroundColor(code: String): Int {
        return R.color.transparent
    }

    override fun getMarkerIconId(): Int = R.drawable.m_metro

    override fun getTitle(): Int {
        return R.string.label_metro
    }

    override fun getLabelId(): Int = R.string.label_provider_tmb

    override fun getProviderTypes(): ArrayList<Int> {
        return arrayListOf(3)
    }

    override fun getMenuActions(): List<ActionItem> {
        return arrayListOf(MetroServiceMapAction())
    }

    override fun getExtraActions(): List<ActionItem> {
        return arrayListOf(MetroMapAction())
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

    /**
     * The code must be numeric: "03" becomes "3", while a code such as "L3" throws
     * NumberFormatException.
     */
    override fun formatCode(code: String): String {
        return code.toInt().toString()
    }

    override fun normalizeCode(code: String): String {
        return code
    }

    /**
     * Passes null here, where the other providers pass getPrimaryColor again.
     */
    override fun createInfo(): ToolbarHeader {
        return ToolbarHeader(getName(), getIconId(), getPrimaryColor(), null)
    }

    override fun createSettings(): ProviderSettings = ProviderSettings()

    override fun getPrimaryColor(): Int {
        return R.color.metro
    }

    override fun getSecondaryColor(): Int {
        return R.color.metro
    }

    override fun getDarkColor(): Int {
        return R.color.metro_A15
    }

}
