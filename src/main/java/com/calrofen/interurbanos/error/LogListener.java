/*
 * Receives the device identifier, log lines and reported exceptions from ErrorLog.
 */
package com.calrofen.interurbanos.error;

public interface LogListener {

    void onIdentifier(String userIdentifier);
    void onLog(String logTag, String text);
    void onException(ParameterizedException exception);
}
