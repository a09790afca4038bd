package com.calrofen.interurbanos.data.model;

import java.util.List;

/**
 * The service incidents in force now for a transport, or for the lines of one stop.
 */
public class IncidentsResponse {

    /**
     * Null until filled; no empty list is set by default.
     */
    List<Incident> incidents;

    public List<Incident> getIncidents() {
        return incidents;
    }

    /**
     * One incident: its title, its description and the lines it affects.
     */
    public static class Incident {

        String title;
        String description;
        /**
         * The lines affected, separated by spaces; empty when the incident concerns a stop.
         */
        String lines;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLines() {
            return lines;
        }
    }
}
