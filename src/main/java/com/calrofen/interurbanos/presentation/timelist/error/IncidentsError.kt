/*
 * Exception for a failed incidents request, recording transport, stop code and the numeric error
 * code as parameters.
 */
package com.calrofen.interurbanos.presentation.timelist.error

import com.calrofen.interurbanos.error.ParameterizedException

class IncidentsError(transport: String?, stopCode: String?, errorCode: Int) : ParameterizedException() {
    init {
        addParam("transport", transport)
        addParam("stop_code", stopCode)
        addParam("error_code", errorCode)
    }
}
