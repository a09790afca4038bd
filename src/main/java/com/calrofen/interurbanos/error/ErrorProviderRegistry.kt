/*
 * Adds an ErrorLogger built from the given context to the caller's list of log listeners.
 */
package com.calrofen.interurbanos.error

import android.content.Context
import g9.ErrorLogger

import java.util.ArrayList

class ErrorProviderRegistry {

    fun addErrorProviders(context: Context, errorProviders: ArrayList<LogListener>) {
        errorProviders.add(ErrorLogger(context))
    }
}
