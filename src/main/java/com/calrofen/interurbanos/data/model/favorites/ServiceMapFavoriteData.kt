/*
 * Favorite for a service map page, keyed by service id and URL.
 */
package com.calrofen.interurbanos.data.model.favorites

class ServiceMapFavoriteData(
    val serviceId: Int,
    val title: String,
    val url: String,
    val iconUrl: String,
    name: String? = null
) : FavoriteData(TYPE_SERVICE_MAP, name) {

    override val key: String get() = "$serviceId|$url"

    /**
     * A name set by the user overrides title; with a null name and title X, the label is X.
     */
    override val label: String get() = name ?: title

    override val segmentationName: String get() = "service_map"
}
