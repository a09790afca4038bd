/*
 * Gson model of a stop's departure times, read from the JSON keys "error", "busStop" and "times";
 * a missing key leaves 0 or null.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeList  {
    @SerializedName("error")
    int error;

    @SerializedName("busStop")
    Stop stop;
    @SerializedName("times")
    List<BusTime> times;

    public int getError() {
        return error;
    }

    public Stop getStop() {
        return stop;
    }

    public List<BusTime> getTimes() {
        return times;
    }

}
