package com.google.android.maps;

/**
 * Stand-in for OverlayItem of the old Google Maps add-on library (see GeoPoint): a point with a
 * title and a snippet.
 */
public class OverlayItem {
    private final GeoPoint point;
    private final String title, snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
