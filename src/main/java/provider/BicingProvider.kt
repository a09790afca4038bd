/*
 * Describes the Bicing transport type through the TransportStyle methods: fixed ids, string and
 * drawable resources, colors and feature flags. Unlike the other providers shown, it has no
 * per-line colors and no menu or extra actions, and it reports stops. createInfo builds its
 * toolbar header from getName, getIconId and getPrimaryColor, so changing those methods also
 * changes the header.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

class BicingProvider : TransportStyle {

    /**
     * Same value as the only entry returned by getProviderTypes.
     */
    override fun getProviderId(): Int {
        return 2
    }

    override fun getName(): Int {
        return R.string.label_bicing
    }

    override fun getDisplayName(): String {
        return "Bicing"
    }

    override fun getMapZoom(): Float = 10f

    override fun getCodeName(): String {
        return "BICING"
    }

    override fun getTintColor(): Int {
        return R.color.bicing_A10
    }

    /**
     * Returns 0 for every code rather than an R.color entry, and getTextColor does the same.
     */
    override fun getLineColor(code: String): Int {
        return 0
    }

    override fun getTextColor(code: String): Int {
        return 0
    }

    override fun getIconId(): Int {
        return R.drawable.ic_bicing
    }

    override fun getBackgroundColor(code: String): Int {
        return R.color.transparent
    }

    override fun getMarkerIconId(): Int = R.drawable.m_bicing

    override fun getTitle(): Int {
        return R.string.label_bicing
    }

    override fun getLabelId(): Int = R.string.label_bicing

    override fun getProviderTypes(): ArrayList<Int> {
        return arrayListOf(2)
    }

    /**
     * Returns null rather than an empty list, as getExtraActions also does, so callers must check
     * for null before iterating.
     */
    override fun getMenuActions(): List<ActionItem>? {
        return null
    }

    override fun getExtraActions(): List<ActionItem>? {
        return null
    }

    override fun hasStops(): Boolean = true

    override fun usesTextIcon(): Boolean = false

    override fun hasMapOverlay(): Boolean = false

    override fun isRail(): Boolean = false

    override fun isExperimental(): Boolean = false

    override fun isBookmarkable(): Boolean = false

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun formatCode(code: String): String {
        return code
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
        return R.color.bicing
    }

    override fun getSecondaryColor(): Int {
        return R.color.bicing
    }

    override fun getLightColor(): Int {
        return R.color.bicing_A6
    }

    override fun getDarkColor(): Int {
        return R.color.bicing_A15
    }

}
