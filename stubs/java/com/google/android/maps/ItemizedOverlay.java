package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for ItemizedOverlay of the old Google Maps add-on library (see GeoPoint). It draws
 * nothing: a subclass supplies its items through size() and createItem(), and onTap(index) is
 * called for the item tapped.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> {
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    /**
     * Sets the marker's bounds so that its bottom centre sits on the item's point.
     */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth(), height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    /**
     * The real overlay reads the items again here to draw them; nothing is drawn here.
     */
    protected final void populate() {
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected boolean onTap(int index) {
        return false;
    }
}
