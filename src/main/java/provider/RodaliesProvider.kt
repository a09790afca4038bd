/*
 * Describes the Rodalies transport type: ids, resources, colors, flags and the actions shown for
 * it. Among the providers shown, it is the only one whose isRail and hasMapOverlay return true. It
 * also reports stops and route support. getLineColor maps exact line names to colors, and
 * getMenuActions adds a timetable action after the service-map action.
 */
package provider

import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import eb.ActionItem

class RodaliesProvider : TransportStyle {

    override fun getProviderId(): Int {
        return 1
    }

    override fun getName(): Int {
        return R.string.label_rodalies
    }

    override fun getDisplayName(): String {
        return "Rodalies"
    }

    override fun getMapZoom(): Float = 10.7f

    override fun getCodeName(): String {
        return "RODALIES"
    }

    override fun getTintColor(): Int {
        return R.color.rodalies_A10
    }

    override fun getLineColor(code: String): Int {
        // The match is exact and case-sensitive on the whole code, so branch order does not
        // matter: "R5a" gets rodalies_r5a, while "r1" or "R1 Nord" fall to the plain rodalies
        // color.
        return when (code) {
            "R1" -> R.color.rodalies_r1
            "R2" -> R.color.rodalies_r2
            "R3" -> R.color.rodalies_r3
            "R4" -> R.color.rodalies_r4
            "R5" -> R.color.rodalies_r5
            "R5b" -> R.color.rodalies_r5b
            "R5a" -> R.color.rodalies_r5a
            "R6" -> R.color.rodalies_r6
            "R7" -> R.color.rodalies_r7
            "R8" -> R.color.rodalies_r8
            "R50" -> R.color.rodalies_r50
            "R60" -> R.color.rodalies_r60
            else -> R.color.rodalies
        }
    }

    override fun getTextColor(code: String): Int {
        return R.color.white
    }

    override fun getLightColor(): Int {
        return R.color.rodalies_A6
    }

    override fun getIconId(): Int {
        return R.drawable.ic_train_orange
    }

    override fun getBackgroundColor(code: String): Int {
        return R.color.transparent
    }

    override fun getMarkerIconId(): Int = R.drawable.m_rodalies

    override fun getTitle(): Int {
        return R.string.label_rodalies
    }

    override fun getLabelId(): Int = R.string.label_rodalies

    override fun getProviderTypes(): ArrayList<Int> {
        return arrayListOf(1)
    }

    /**
     * The service map list for id 1 comes first, followed by the timetable screen.
     */
    override fun getMenuActions(): List<ActionItem> {
        return arrayListOf(RodaliesServiceMapAction(), RodaliesTimetableAction())
    }

    override fun getExtraActions(): List<ActionItem> {
        return arrayListOf(RodaliesMapAction())
    }

    override fun hasStops(): Boolean = true

    override fun usesTextIcon(): Boolean = false

    override fun hasMapOverlay(): Boolean = true

    override fun isRail(): Boolean = true

    override fun isExperimental(): Boolean = false

    override fun isBookmarkable(): Boolean = false

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun supportsRoutes(): Boolean = true

    /**
     * The code must be numeric: "04" becomes "4", while a line name such as "R4" throws
     * NumberFormatException.
     */
    override fun formatCode(code: String): String {
        return code.toInt().toString()
    }

    override fun normalizeCode(code: String): String {
        return code
    }

    /**
     * Passes the primary color for both of the last two arguments, unlike MetroProvider, which
     * passes null.
     */
    override fun createInfo(): ToolbarHeader {
        return ToolbarHeader(getName(), getIconId(), getPrimaryColor(), getPrimaryColor())
    }

    override fun createSettings(): ProviderSettings = ProviderSettings()

    override fun getPrimaryColor(): Int {
        return R.color.rodalies
    }

    override fun getSecondaryColor(): Int {
        return R.color.rodalies
    }

    override fun getDarkColor(): Int {
        return R.color.rodalies_A15
    }

}
