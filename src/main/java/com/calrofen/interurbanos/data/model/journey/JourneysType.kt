/*
 * Marks a result list as either direct journeys or journeys with a transfer.
 */
package com.calrofen.interurbanos.data.model.journey

enum class JourneysType {
    DIRECT,
    TRANSFER
}
