/*
 * Declares a ParameterizedException subtype with no added members, so callers can tell it apart
 * only by its type.
 */
package com.calrofen.interurbanos.gms.ads

import com.calrofen.interurbanos.error.ParameterizedException

class NativeAdsCastError : ParameterizedException()
