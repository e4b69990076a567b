package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (see SupportMapFragment): a pin added to the map.
 */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
