/*
 * Wraps the network failure's cause for a time list request, recording transport and stop code
 * without an error code.
 */
package com.calrofen.interurbanos.presentation.timelist.error

import com.calrofen.interurbanos.error.ParameterizedException

class TimeListNetworkError(transport: String?, stopCode: String?, e: Throwable?) : ParameterizedException(e) {
    init {
        addParam("transport", transport)
        addParam("stop_code", stopCode)
    }
}
