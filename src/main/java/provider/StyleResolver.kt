package provider

/**
 * Finds the transport style of a style id (the `style` of stops, favourites and times).
 */
interface StyleResolver {

    fun getStyle(styleId: Int): TransportStyle

    /**
     * DefaultStyleResolver answers this the same way as getStyle.
     */
    fun resolve(styleId: Int): TransportStyle
}
