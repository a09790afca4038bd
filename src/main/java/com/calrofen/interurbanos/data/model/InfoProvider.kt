package com.calrofen.interurbanos.data.model

/** A source of the app's transport information, listed on the about screen. */
class InfoProvider(val iconId: Int, val name: String, val description: String)
