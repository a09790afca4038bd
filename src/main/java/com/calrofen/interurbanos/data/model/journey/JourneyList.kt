/*
 * Bundles the searched stops, the journeys found and whether those journeys are direct or involve
 * a transfer.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class JourneyList(val stops: JourneyStops, val journeys: ArrayList<Journey>, val journeysType: JourneysType)
