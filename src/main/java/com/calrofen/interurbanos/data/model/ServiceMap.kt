package com.calrofen.interurbanos.data.model

import d8.FragmentServiceMapTransportListBinding

/** Item for each map of services data.
 *
 */
data class ServiceMap(
    val name: FragmentServiceMapTransportListBinding,
    val thumbUrl: String,
    val imgUrl: String,
    val iconUrl: String
)
