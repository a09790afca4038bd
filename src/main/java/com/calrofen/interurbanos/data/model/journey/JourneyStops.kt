/*
 * Groups the origin, transfer and destination stops of one journey search.
 */
package com.calrofen.interurbanos.data.model.journey

import com.calrofen.interurbanos.data.model.Stop

data class JourneyStops(val origin: Stop, val transfer: Stop, val destination: Stop)
