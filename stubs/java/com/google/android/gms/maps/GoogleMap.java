package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Stand-in for Google Maps' GoogleMap (see SupportMapFragment): no drawing; it keeps the markers
 * added to it, the marker-click listener and the last camera update, so they can be read and a
 * marker clicked.
 */
public class GoogleMap {
    public final ArrayList<Marker> markers = new ArrayList<Marker>();
    public OnMarkerClickListener onMarkerClickListener;
    public CameraUpdate cameraUpdate;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void animateCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
