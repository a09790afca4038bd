package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's CameraPosition: the point the camera looks at and its zoom.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * No tilt or bearing here, unlike the SDK's CameraPosition.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
