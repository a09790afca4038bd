/*
 * Gson model of version limits per city and platform; minVersion and targetVersion come from the
 * JSON keys "min_version" and "target_version", the rest from same-named keys.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class Version {
    String city;
    @SerializedName("min_version")
    int minVersion;
    String platform;
    @SerializedName("target_version")
    int targetVersion;

    public String getCity() {
        return city;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTargetVersion() {
        return targetVersion;
    }
}
