package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (the real one draws through Google Play services).
 * It keeps the camera, markers and listeners in memory and draws on its MapView: each marker as
 * its icon at its projected point (a tap shows its info window, the SDK's default), and the shown
 * info window above its marker (a tap calls the info-window click listener). Camera moves are
 * reported to the idle listener once done.
 */
public final class GoogleMap implements Marker.Host {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindow;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        ImageView icon = new ImageView(mapView.getContext());
        // A marker without an icon gets an empty image here, whereas the SDK draws its default
        // pin.
        if (options.getIcon() != null) {
            icon.setImageResource(options.getIcon().getResourceId());
        }
        icon.setContentDescription(options.getTitle());
        // A tap here only opens the info window, whereas by default the SDK also moves the camera
        // to the marker.
        icon.setOnClickListener(v -> marker.showInfoWindow());
        mapView.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.put(marker, icon);
        placeViews();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        placeViews();
        handler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** The stand-in draws no animation frames: the camera ends where the update says. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        for (ImageView icon : markers.values()) {
            mapView.removeView(icon);
        }
        markers.clear();
        hideInfoWindow();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight(),
                mapView.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the flag is stored here, whereas the SDK needs location permission and throws
     * SecurityException without it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    /**
     * Takes a style that is a JSON array of style rules, as the SDK does, and refuses any other; the
     * stand-in map has no features to restyle.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * The adapter's whole window comes first, then its contents in a plain frame, then a default
     * window with the marker's title and snippet.
     */
    @Override
    public void showInfoWindow(Marker marker) {
        if (!markers.containsKey(marker)) {
            return;
        }
        hideInfoWindow();
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            window = frame(contents != null ? contents : defaultContents(marker));
        }
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindow = window;
        mapView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        placeViews();
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }

    private View frame(View contents) {
        FrameLayout frame = new FrameLayout(mapView.getContext());
        int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(0xFFFFFFFF);
        // An adapter may hand back the same contents view each time, as the SDK draws it as a picture.
        if (contents.getParent() instanceof ViewGroup) {
            ((ViewGroup) contents.getParent()).removeView(contents);
        }
        frame.addView(contents);
        return frame;
    }

    private View defaultContents(Marker marker) {
        LinearLayout contents = new LinearLayout(mapView.getContext());
        contents.setOrientation(LinearLayout.VERTICAL);
        contents.setGravity(Gravity.CENTER_HORIZONTAL);
        for (String text : new String[]{marker.getTitle(), marker.getSnippet()}) {
            if (text != null) {
                TextView line = new TextView(mapView.getContext());
                line.setTextColor(0xFF202020);
                line.setText(text);
                contents.addView(line);
            }
        }
        return contents;
    }

    /** Puts each marker icon's bottom centre on its point, and the info window above its marker. */
    void placeViews() {
        Projection projection = getProjection();
        for (Map.Entry<Marker, ImageView> entry : markers.entrySet()) {
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            ImageView icon = entry.getValue();
            icon.setTranslationX(point.x - icon.getWidth() / 2f);
            icon.setTranslationY(point.y - icon.getHeight());
        }
        if (infoWindow != null) {
            Point point = projection.toScreenLocation(infoWindowMarker.getPosition());
            infoWindow.setTranslationX(point.x - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(point.y - markers.get(infoWindowMarker).getHeight() - infoWindow.getHeight());
        }
    }
}
