package com.calrofen.interurbanos.data.model;

/**
 * One arrival at a stop, as the times reply lists it: line, style id of the line's transport,
 * time (minutes to arrival, or a ready text), destination and platform (rail only).
 */
public class BusTime {
    String service;
    int type;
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
