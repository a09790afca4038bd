package com.calrofen.interurbanos.data.model;

/**
 * One arrival in a stop's time list: the service, its transport style id, the time text, the
 * destination and, where the transport has them, the platform (null otherwise).
 */
public class BusTime {

    String service;
    /**
     * A transport style id, the same kind of value as Stop and Service style.
     */
    int type;
    /**
     * Display text, not a parsed time.
     */
    String time;
    String destination;
    String platform;

    public String getService() {
        return service;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getDestination() {
        return destination;
    }

    public String getPlatform() {
        return platform;
    }
}
