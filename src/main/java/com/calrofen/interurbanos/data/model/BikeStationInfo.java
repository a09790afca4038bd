package com.calrofen.interurbanos.data.model;

/**
 * A bike station's "properties": its number as shown to users, its position, the free docks and
 * the bikes available by type.
 */
public class BikeStationInfo {

    /**
     * The number is kept as text, separate from BikeStation's int id.
     */
    String number;
    double latitude;
    double longitude;
    int freeBases;
    /**
     * Null when nothing fills it; callers check before reading it.
     */
    BikeTypes bikeTypes;

    public String getNumber() {
        return number;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFreeBases() {
        return freeBases;
    }

    public BikeTypes getBikeTypes() {
        return bikeTypes;
    }
}
