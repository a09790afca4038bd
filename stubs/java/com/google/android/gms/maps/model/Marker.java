package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's Marker: a marker placed on a map, which the map (its host)
 * draws and whose info window it shows.
 */
public final class Marker {

    /** The map side of a marker: shows the marker's info window. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private String snippet;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** Shows this marker's info window, asking the map's info-window adapter for its view again. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
