/*
 * Exception for a stop that could not be found; it records the stop code only when one is given.
 */
package com.calrofen.interurbanos.presentation.timelist

import com.calrofen.interurbanos.error.ParameterizedException

class StopNotFoundError(stopCode: String?) : ParameterizedException() {
    init {
        if (stopCode != null) addParam("STOP_CODE", stopCode)
    }
}
