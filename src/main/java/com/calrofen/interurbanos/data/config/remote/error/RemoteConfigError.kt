/*
 * Declares an empty subclass of ParameterizedException that adds no members.
 */
package com.calrofen.interurbanos.data.config.remote.error

import com.calrofen.interurbanos.error.ParameterizedException

class RemoteConfigError : ParameterizedException()
