/*
 * Holds three mutable integer counts named ebike, go and mechanical.
 */
package com.calrofen.interurbanos.data.model

data class BikeTypes(var ebike: Int, var go: Int, var mechanical: Int)
