package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class CytaDor {
    /**
     * Gson fills this field from the JSON "properties" object.
     */
    @SerializedName("properties")
    CytaDorInfo cytaDorInfo;
    int id;
    String name;

    public CytaDorInfo getCytaDorInfo() {
        return cytaDorInfo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
