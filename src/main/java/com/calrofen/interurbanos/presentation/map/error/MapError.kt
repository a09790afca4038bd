/*
 * Wraps any Throwable as a ParameterizedException under its own class type.
 */
package com.calrofen.interurbanos.presentation.map.error

import com.calrofen.interurbanos.error.ParameterizedException

class MapError(e: Throwable) : ParameterizedException(e)
