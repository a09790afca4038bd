/*
 * Base for every favorite kind: each subclass passes its fixed type code and computes its own key,
 * label and segmentation name.
 */
package com.calrofen.interurbanos.data.model.favorites

abstract class FavoriteData(
    val type: Int,
    var name: String? = null
) {
    companion object {
        /**
         * The JSON field the deserializer reads to choose the concrete subclass.
         */
        const val TYPE_KEY_NAME = "type"
        const val TYPE_STOP = 0
        const val TYPE_SERVICE_MAP = 1
        const val TYPE_SCHEDULED_JOURNEY = 2
    }

    abstract val key: String
    abstract val label: String
    abstract val segmentationName: String
}
