package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor (see SupportMapFragment): the drawable a pin shows.
 */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
