package com.calrofen.interurbanos.data.model

import d8.ServiceMapName

/** Item for each map of services data.
 *
 */
data class ServiceMap(
    val name: ServiceMapName,
    val thumbUrl: String,
    val imgUrl: String,
    val iconUrl: String
)
