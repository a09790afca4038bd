package com.calrofen.interurbanos.data.network.pojo

/**
 * Sent in the Mode header of a times request: "normal" for a first load, "refresh" when the user
 * asks for the times again.
 */
class RequestMode(val mode: String)
