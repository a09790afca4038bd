/*
 * Returns a fixed value for every TransportStyle member, so DefaultStyleResolver can hand it out
 * for any id it does not know. Because it overrides isNewStyle() to false, the inherited
 * textFormatter() builds a TimeTextFormatter that places the line before the destination.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

/**
 * The app's neutral style, for screens that belong to no transport and for ids no transport has.
 * It has no lines, codes or actions of its own, so time rows name their line in the text.
 */
class DefaultMapStyle : TransportStyle {

    /**
     * -1 lies outside the transport ids 0 to 4, so it cannot match any of the resolver's real
     * transports.
     */
    override fun getProviderId(): Int = -1

    override fun getName(): Int = R.string.app_name

    override fun getDisplayName(): String = "Default"

    override fun getMapZoom(): Float = 12f

    override fun getCodeName(): String = "DEFAULT"

    override fun getTintColor(): Int = R.color.default_style_A10

    override fun getLineColor(code: String): Int = R.color.default_style

    override fun getTextColor(code: String): Int = R.color.white

    override fun getLightColor(): Int = R.color.default_style_A6

    override fun getIconId(): Int = R.drawable.ic_map

    override fun getBackgroundColor(code: String): Int = R.color.transparent

    override fun getMarkerIconId(): Int = R.drawable.ic_map

    override fun getTitle(): Int = R.string.app_name

    override fun getLabelId(): Int = R.string.app_name

    /**
     * arrayListOf() builds a new empty list on each call, so one caller's changes never reach
     * another.
     */
    override fun getProviderTypes(): ArrayList<Int> = arrayListOf()

    override fun getMenuActions(): List<ActionItem>? = null

    override fun getExtraActions(): List<ActionItem>? = null

    override fun hasStops(): Boolean = false

    override fun usesTextIcon(): Boolean = false

    override fun hasMapOverlay(): Boolean = false

    override fun isRail(): Boolean = false

    override fun isExperimental(): Boolean = false

    override fun isBookmarkable(): Boolean = false

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = false

    override fun isNewStyle(): Boolean = false

    /**
     * Codes pass through unchanged. The inherited nameFor() checks isCodeVisible(), which here
     * returns usesTextIcon(), which is false, so nameFor("123") returns null.
     */
    override fun formatCode(code: String): String = code

    override fun normalizeCode(code: String): String = code

    /**
     * The header is built from getName(), getIconId() and getPrimaryColor(), so it follows any
     * change to those three members.
     */
    override fun createInfo(): ToolbarHeader = ToolbarHeader(getName(), getIconId(), getPrimaryColor(), null)

    override fun createSettings(): ProviderSettings = ProviderSettings()

    override fun getPrimaryColor(): Int = R.color.default_style

    override fun getSecondaryColor(): Int = R.color.default_style

    override fun getDarkColor(): Int = R.color.default_style_A15
}
