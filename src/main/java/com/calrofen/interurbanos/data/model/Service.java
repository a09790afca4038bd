package com.calrofen.interurbanos.data.model;

/**
 * A line of one transport style (a ZSERVICE row), running between origin and destination.
 */
public class Service {
    int serviceId;
    String name;
    int style;
    String serviceIdf;
    String origin;
    String destination;
    String scheduleCode;

    /**
     * Every field is set only here; the class has no setters.
     */
    public Service(int serviceId, String name, int style, String serviceIdf, String origin, String destination, String scheduleCode) {
        this.serviceId = serviceId;
        this.name = name;
        this.style = style;
        this.serviceIdf = serviceIdf;
        this.origin = origin;
        this.destination = destination;
        this.scheduleCode = scheduleCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public String getServiceIdf() {
        return serviceIdf;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    /**
     * Where the line heads in a tract direction: 1 (inbound) towards the destination, 2
     * (outbound) back towards the origin.
     */
    public String getDestinationTextByDirection(int direction) {
        // Any direction other than 1, not only 2, gives the origin.
        return direction == 1 ? destination : origin;
    }
}
