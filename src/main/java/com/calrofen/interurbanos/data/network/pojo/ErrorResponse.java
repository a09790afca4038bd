/*
 * Turns an error body from the server into an ErrorResponse with Gson, taking either an OkHttp
 * ResponseBody or a JSON string. On failure, both overloads log the message, report a
 * DeserializeErrorResponseException through ErrorLog and return null, so callers must check for
 * null.
 */
package com.calrofen.interurbanos.data.network.pojo;

import com.google.gson.Gson;
import com.calrofen.interurbanos.error.ErrorLog;
import com.calrofen.interurbanos.error.ParameterizedException;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ErrorResponse {

    private static final String LOGTAG = "ErrorResponse";

    private int errorCode;
    private String description;
    /**
     * Filled from JSON but has no getter and is left out of toString.
     */
    private String extra;

    public static ErrorResponse getErrorResponse(ResponseBody responseBody) {
        Gson gson = new Gson();
        String responseString = null;
        try {
            // string() reads the whole body at once and consumes it, so the caller cannot read the
            // body again afterwards.
            responseString = responseBody.string();
        } catch (IOException e) {
            ErrorLog.log(LOGTAG, "Error getting string from response: " + e.getMessage());
            ErrorLog.logException(new DeserializeErrorResponseException(e));
            return null;
        }

        try {
            return gson.fromJson(responseString, ErrorResponse.class);
        } catch (Exception e) {
            ErrorLog.log(LOGTAG, "Error deserializing response: " + e.getMessage());
            ErrorLog.log(LOGTAG, "Response was: " + responseString);
            ErrorLog.logException(new DeserializeErrorResponseException(e));
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "errorCode=" + errorCode +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Given null text, Gson returns null without throwing, so null comes back with nothing logged.
     */
    public static ErrorResponse getErrorResponse(String jsonText) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonText, ErrorResponse.class);
        } catch (Exception e) {
            ErrorLog.log(LOGTAG, "Error deserializing response: " + e.getMessage());
            ErrorLog.log(LOGTAG, "Response was: " + jsonText);
            ErrorLog.logException(new DeserializeErrorResponseException(e));
            return null;
        }
    }

    /**
     * Wraps the original exception as its cause so that ErrorLog listeners receive it as a
     * ParameterizedException.
     */
    private static class DeserializeErrorResponseException extends ParameterizedException {
        public DeserializeErrorResponseException(Exception e) {
            super(e);
        }
    }

}
