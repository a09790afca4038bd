/*
 * Fans log lines and exceptions out to every LogListener in a static list. initialize fills that
 * list through ErrorProviderRegistry, then passes the device identifier to the listeners when one
 * exists. Calls made before initialize reach no listener.
 */
package com.calrofen.interurbanos.error;

import android.content.Context;

import java.util.ArrayList;

import device.DeviceIdentifier;

public class ErrorLog {

    private static ArrayList<LogListener> listeners = new ArrayList<>();

    /**
     * Calling this again hands the same list to the registry a second time.
     */
    public static void initialize(Context context) {
        ErrorProviderRegistry errorProviderRegistry = new ErrorProviderRegistry();
        errorProviderRegistry.addErrorProviders(context, listeners);
        DeviceIdentifier deviceIdentifier = new DeviceIdentifier(context);
        if (deviceIdentifier.getDeviceId() != null) {
            for (LogListener listener : listeners) {
                listener.onIdentifier(deviceIdentifier.getDeviceId());
            }
        }
    }

    public static void log(String tag, String text) {
        for (LogListener listener : listeners) {
            listener.onLog(tag, text);
        }
    }

    public static void logException(ParameterizedException exception) {
        for (LogListener listener : listeners) {
            listener.onException(exception);
        }
    }
}
