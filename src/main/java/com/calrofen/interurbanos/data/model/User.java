package com.calrofen.interurbanos.data.model;

/**
 * The reply to a device registration: the id the server gave the device.
 */
public class User {

    /**
     * The class has no accessors; the fields are package-private.
     */
    int id;
    String deviceId;
}
