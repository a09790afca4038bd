package com.calrofen.interurbanos.data.model;

/**
 * One stop of a line in one direction (a ZTRACT row joined to its stop), at its place in order.
 */
public class Tract {
    /**
     * 1 or 2, as read by Service.getDestinationTextByDirection.
     */
    int direction;
    /**
     * The stop's position along its direction; sort by it to walk the line in order.
     */
    int order;
    String codStop;
    String name;
    String lines;

    public Tract(int direction, int order, String codStop, String name, String lines) {
        this.direction = direction;
        this.order = order;
        this.codStop = codStop;
        this.name = name;
        this.lines = lines;
    }

    public int getDirection() {
        return direction;
    }

    public int getOrder() {
        return order;
    }

    public String getCodStop() {
        return codStop;
    }

    public String getName() {
        return name;
    }

    public String getLines() {
        return lines;
    }
}
