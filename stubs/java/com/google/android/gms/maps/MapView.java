package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Maps SDK's MapView (the real one renders through Google Play services):
 * a plain land-coloured area on which its GoogleMap places marker icons and the info window.
 */
public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(0xFFE5E3DF);
    }

    /**
     * The saved state is ignored here, whereas the SDK's MapView restores the map from it.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
    }

    /** Hands the map over on the main thread once it is ready, as the SDK does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        onCreate(null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) {
            map.placeViews();
        }
    }
}
