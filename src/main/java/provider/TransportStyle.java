package provider;

import java.util.ArrayList;
import java.util.List;

import app.ui.ToolbarHeader;
import eb.ActionItem;

/**
 * Look and behaviour of one transport (bus 0, Rodalies 1, Bicing 2, Metro 3, Tram 4): names, icons,
 * colours, code rules, actions and time-list formatting. The providers implement the abstract
 * members; the screens read them under their own names, which the default members below map onto
 * the provider members.
 *
 * Colour palette of a style: primary, secondary, light (a pale tint, for surfaces), tint (a
 * stronger tint, for icon backgrounds and badges) and dark (a deeper shade, for tablet cards and
 * buttons with white icons). Line badges use the line colour for stroke and fill and the text
 * colour for the name.
 */
public interface TransportStyle {

    /** Direction of a line's static timetable, in the order the screens number them. */
    enum Direction {
        /**
         * The timetable address uses the ordinal, so INBOUND is 0 and OUTBOUND is 1. Reordering
         * these changes which image is fetched.
         */
        INBOUND,
        OUTBOUND
    }

    /**
     * Matched against the style of stops, favourites and times. Every id alias below returns it.
     */
    int getProviderId();

    int getName();

    String getDisplayName();

    float getMapZoom();

    /**
     * Also lowercased into the analytics and remote config keys, so renaming it renames those
     * keys.
     */
    String getCodeName();

    int getTintColor();

    int getLineColor(String code);

    int getTextColor(String code);

    int getLightColor();

    int getIconId();

    int getBackgroundColor(String code);

    int getMarkerIconId();

    int getTitle();

    int getLabelId();

    /**
     * Style ids this transport also accepts, read through getCompatibleStyles.
     */
    ArrayList<Integer> getProviderTypes();

    List<ActionItem> getMenuActions();

    List<ActionItem> getExtraActions();

    boolean hasStops();

    boolean usesTextIcon();

    boolean hasMapOverlay();

    boolean isRail();

    boolean isExperimental();

    boolean isBookmarkable();

    boolean isActive();

    boolean isVisible();

    /**
     * Shown to riders and kept with a stop favourite through nameFor.
     */
    String formatCode(String code);

    /**
     * The key for time lookups, read through timeListKey.
     */
    String normalizeCode(String code);

    ToolbarHeader createInfo();

    ProviderSettings createSettings();

    int getPrimaryColor();

    int getSecondaryColor();

    int getDarkColor();

    // Rules that the providers don't spell out themselves.

    /** Stop codes mean something to riders (bus stop numbers), so screens show them. */
    default boolean isCodeVisible() {
        // A style that draws its code as the stop icon shows codes, and only such a style keeps
        // one with a favourite.
        return usesTextIcon();
    }

    /** Rail styles also have timetables: the time list fetches schedules beside real times. */
    default boolean isRestricted() {
        return isRail();
    }

    /** Scheduled journeys between two stops exist where timetables do. */
    default boolean supportsScheduled() {
        return isRail();
    }

    /** Routes between two stops of a line (the styles whose stops are listed by line). */
    default boolean supportsRoutes() {
        // Off unless a style overrides it.
        return false;
    }

    /** Time-list rows show the line as a coloured badge; without it the line joins the destination. */
    default boolean isNewStyle() {
        return true;
    }

    /** Rail stations repeat one name per line: their stops are searched grouped by name. */
    default boolean usesGroupedStops() {
        return isRail();
    }

    /** Groups a stop's arrivals into the time list's rows. */
    default TimeListFormatter getTimeListFormatter() {
        return new TimeListFormatter();
    }

    /** Texts of the time list's rows; without line badges the line joins the destination. */
    default TimeTextFormatter textFormatter() {
        // Note the negation: the line joins the destination exactly when the style has no badges.
        return new TimeTextFormatter(!isNewStyle());
    }

    /** Key of the transport in analytics and the usage counters, e.g. "bus". */
    default String getTransportSegmentationName() {
        // Locale.ROOT gives the same key on every device, so a Turkish locale cannot turn "I" into
        // a dotless ı.
        return getCodeName().toLowerCase(java.util.Locale.ROOT);
    }

    /** Prefix of the transport's remote config keys, e.g. "bus" for "bus_timelist_native_ads". */
    default String getRemoteConfigName() {
        return getCodeName().toLowerCase(java.util.Locale.ROOT);
    }

    /** Code kept with a stop favourite: the formatted code where codes are shown, else none. */
    default String nameFor(String code) {
        // Null for a null code, or where codes are hidden.
        return isCodeVisible() && code != null ? formatCode(code) : null;
    }

    // The names the screens use for the members above.

    default int getTransportId() { return getProviderId(); }

    /**
     * Like getTransportId, these all return getProviderId. Override the provider member, never an
     * alias, or screens using different names will disagree.
     */
    default int getTransportType() { return getProviderId(); }

    default int getStyleId() { return getProviderId(); }

    default int styleId() { return getProviderId(); }

    default int getTypeId() { return getProviderId(); }

    default int typeId() { return getProviderId(); }

    default int getServiceId() { return getProviderId(); }

    default int routeStyleId() { return getProviderId(); }

    /**
     * The same list getProviderTypes returns.
     */
    default List<Integer> getCompatibleStyles() { return getProviderTypes(); }

    default int getProviderNameResId() { return getLabelId(); }

    default int providerNameRes() { return getLabelId(); }

    /**
     * Every icon name returns getIconId. markerIcon is separate and returns getMarkerIconId.
     */
    default int getIconRes() { return getIconId(); }

    default int getIconResource() { return getIconId(); }

    default int iconResource() { return getIconId(); }

    default int getIcon() { return getIconId(); }

    default int getServiceIconRes() { return getIconId(); }

    default int getServiceIconResource() { return getIconId(); }

    default int markerIcon() { return getMarkerIconId(); }

    /**
     * These four names are all isCodeVisible, which follows usesTextIcon.
     */
    default boolean getCodeVisible() { return isCodeVisible(); }

    default boolean hasStopCode() { return isCodeVisible(); }

    default boolean hasCode() { return isCodeVisible(); }

    default boolean hasStopLabel() { return isCodeVisible(); }

    default String formatStopCode(String code) { return formatCode(code); }

    default String getStopLabel(String code) { return formatCode(code); }

    default String timeListKey(String code) { return normalizeCode(code); }

    /**
     * hasScheduleTimes and scheduledEnabled both come down to isRail.
     */
    default boolean hasScheduleTimes() { return isRestricted(); }

    default boolean scheduledEnabled() { return supportsScheduled(); }

    default boolean routeEnabled() { return supportsRoutes(); }

    /**
     * isRouteColored is the same flag as isNewStyle.
     */
    default boolean isRouteColored() { return isNewStyle(); }

    /**
     * isGrouped and isValid both return usesGroupedStops.
     */
    default boolean isGrouped() { return usesGroupedStops(); }

    default boolean isValid() { return usesGroupedStops(); }

    /**
     * All six overlay and toolbar names return createInfo().
     */
    default ToolbarHeader mapOverlay() { return createInfo(); }

    default ToolbarHeader getMapOverlay() { return createInfo(); }

    default ToolbarHeader createOverlay() { return createInfo(); }

    default ToolbarHeader getOverlay() { return createInfo(); }

    default ToolbarHeader getToolbarConfig() { return createInfo(); }

    default ToolbarHeader getToolbarStyle() { return createInfo(); }

    /**
     * getMenuItems reads the menu actions, while getOptions and getMainActions read the extra
     * actions. Both may be null, as in DefaultMapStyle.
     */
    default List<ActionItem> getMenuItems() { return getMenuActions(); }

    default List<ActionItem> getOptions() { return getExtraActions(); }

    default List<ActionItem> getMainActions() { return getExtraActions(); }

    // Line badges.

    default int getStrokeColor(String code) { return getLineColor(code); }

    /**
     * Badges use one colour for stroke and fill, so every stroke and fill name returns
     * getLineColor for the same code.
     */
    default int strokeColor(String code) { return getLineColor(code); }

    default int strokeColorOf(String code) { return getLineColor(code); }

    default int strokeColorRes(String code) { return getLineColor(code); }

    default int getServiceStrokeColorRes(String code) { return getLineColor(code); }

    default int getFillColor(String code) { return getLineColor(code); }

    default int fillColor(String code) { return getLineColor(code); }

    default int fillColorOf(String code) { return getLineColor(code); }

    /**
     * fillColorRes with a code is the line colour, while fillColorRes() without one is the light
     * colour.
     */
    default int fillColorRes(String code) { return getLineColor(code); }

    default int getServiceFillColorRes(String code) { return getLineColor(code); }

    /**
     * Badge text uses the per-line text colour.
     */
    default int textColor(String code) { return getTextColor(code); }

    default int textColorOf(String code) { return getTextColor(code); }

    default int textColorRes(String code) { return getTextColor(code); }

    default int getServiceTextColorRes(String code) { return getTextColor(code); }

    // Primary: accents, progress, icons and text in the transport colour.

    default int primaryColor() { return getPrimaryColor(); }

    /**
     * Every name in this group returns getPrimaryColor, including defaultTextColor.
     */
    default int getColorRes() { return getPrimaryColor(); }

    default int getMainColor() { return getPrimaryColor(); }

    default int getAccentColorRes() { return getPrimaryColor(); }

    default int getAccentColor() { return getPrimaryColor(); }

    default int accentColor() { return getPrimaryColor(); }

    default int getDefaultAccentColor() { return getPrimaryColor(); }

    default int getSwipeColor() { return getPrimaryColor(); }

    default int getStatusBarColor() { return getPrimaryColor(); }

    default int statusBarColor() { return getPrimaryColor(); }

    default int progressColor() { return getPrimaryColor(); }

    default int headerTint() { return getPrimaryColor(); }

    default int getIconColorRes() { return getPrimaryColor(); }

    default int getIconColor() { return getPrimaryColor(); }

    default int getCodeColor() { return getPrimaryColor(); }

    default int getStopCodeColorRes() { return getPrimaryColor(); }

    default int getMoreColor() { return getPrimaryColor(); }

    default int defaultTextColor() { return getPrimaryColor(); }

    default int secondaryColor() { return getSecondaryColor(); }

    /**
     * The hint colour is the secondary colour.
     */
    default int hintColorRes() { return getSecondaryColor(); }

    // Tint: icon backgrounds and badges.

    default int getTintColorRes() { return getTintColor(); }

    /**
     * The badge colour is the tint, not the per-line badge colours.
     */
    default int getBadgeColor() { return getTintColor(); }

    // Light: cards, inputs, button and icon backgrounds behind coloured icons.

    default int getBackgroundColor() { return getLightColor(); }

    /**
     * getBackgroundColor() without a code is the light colour. getBackgroundColor(code) is a
     * separate per-line member.
     */
    default int getBackgroundColorRes() { return getLightColor(); }

    default int getAlternateBackgroundColor() { return getLightColor(); }

    default int getButtonColorRes() { return getLightColor(); }

    default int getCardColorRes() { return getLightColor(); }

    default int cardColorRes() { return getLightColor(); }

    default int getSurfaceColor() { return getLightColor(); }

    default int cardBackgroundColor() { return getLightColor(); }

    default int fillColorRes() { return getLightColor(); }

    // Dark: tablet cards and buttons, which carry white icons.

    default int tabletCardColorRes() { return getDarkColor(); }

    /**
     * Every tablet name returns the dark colour.
     */
    default int tabletAccentColor() { return getDarkColor(); }

    default int getTabletButtonColorRes() { return getDarkColor(); }

    default int getTabletBackgroundColor() { return getDarkColor(); }
}
