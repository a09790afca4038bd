/*
 * Three string fields describing one property: its id, its description and its active value.
 */
package com.calrofen.interurbanos.data.model.journey

data class Property(
    val propertyId: String,
    val propertyDescription: String,
    val activeProperty: String
)
