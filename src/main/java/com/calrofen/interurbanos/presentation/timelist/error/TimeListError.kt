/*
 * Exception for a failed time list request; transport and stop code are recorded unchecked, even
 * when null.
 */
package com.calrofen.interurbanos.presentation.timelist.error

import com.calrofen.interurbanos.error.ParameterizedException

class TimeListError(transport: String?, stopCode: String?, errorCode: Int) : ParameterizedException() {
    init {
        addParam("transport", transport)
        addParam("stop_code", stopCode)
        addParam("error_code", errorCode)
    }
}
