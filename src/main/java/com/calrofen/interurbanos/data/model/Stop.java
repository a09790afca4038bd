/*
 * A transit stop whose coordinates are kept as text, built either from its values or from a JSON
 * object.
 */
package com.calrofen.interurbanos.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Stop {
    String name;
    /**
     * Line codes separated by spaces or commas.
     */
    String lines;
    String latitude;
    String longitude;
    String code;
    int style;

    public Stop(String name, String lines, String latitude, String longitude, String code, int style) {
        this.name = name;
        this.lines = lines;
        this.latitude = latitude;
        this.longitude = longitude;
        this.code = code;
        this.style = style;
    }

    /**
     * optString with a null fallback turns a missing name, lines or coordinate into null. A
     * missing code or style throws JSONException, so those two keys are required. This is how the
     * Gson JSON of a stop is read back.
     */
    public Stop(JSONObject json) throws JSONException {
        this(json.optString("name", null), json.optString("lines", null), json.optString("latitude", null),
                json.optString("longitude", null), json.getString("code"), json.getInt("style"));
    }

    public String getName() {
        return name;
    }

    public String getLines() {
        return lines;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCode() {
        return code;
    }

    public int getStyle() {
        return style;
    }
}
