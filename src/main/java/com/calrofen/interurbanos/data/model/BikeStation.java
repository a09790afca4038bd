/*
 * Gson model of a bike station, reading info from the JSON key "properties" and id and name from
 * same-named keys.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class BikeStation {
    @SerializedName("properties")
    BikeStationInfo info;
    int id;
    String name;

    public BikeStationInfo getInfo() {
        return info;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
