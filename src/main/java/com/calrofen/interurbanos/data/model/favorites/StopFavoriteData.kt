/*
 * Stop favorite keyed by code and style; for example, code 123 with style 2 gives "123|2".
 */
package com.calrofen.interurbanos.data.model.favorites

class StopFavoriteData(
    val style: Int,
    val code: String,
    val displayCode: String? = null,
    name: String? = null
) : FavoriteData(TYPE_STOP, name) {

    override val key: String get() = "$code|$style"

    /**
     * Throws if name is null, so a stop favorite needs a name before it is labelled.
     */
    override val label: String get() = name!!

    override val segmentationName: String get() = "stop"
}
