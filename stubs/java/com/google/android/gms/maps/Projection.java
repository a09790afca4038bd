package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Google Maps SDK's Projection: converts between map points and view pixels with
 * the Web Mercator projection the SDK uses (the world is 256 dp wide at zoom 0 and doubles with
 * each zoom level), for a camera and a view size.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(0, height), fromScreenLocation(width, 0)));
    }

    /**
     * This is package-private here, whereas the SDK's Projection makes this method and
     * fromScreenLocation public.
     */
    Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point) - x(camera.target) + width / 2.0),
                (int) Math.round(y(point) - y(camera.target) + height / 2.0));
    }

    private LatLng fromScreenLocation(int screenX, int screenY) {
        double x = x(camera.target) + screenX - width / 2.0;
        double y = y(camera.target) + screenY - height / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
        return new LatLng(latitude, x / worldSize * 360.0 - 180.0);
    }

    private double x(LatLng point) {
        return (point.longitude + 180.0) / 360.0 * worldSize;
    }

    private double y(LatLng point) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
    }
}
