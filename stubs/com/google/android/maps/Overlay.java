/*
 * Stand-in for the old Google Maps add-on's com.google.android.maps.Overlay: something drawn over
 * the map, told the map it is drawn on.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;

public abstract class Overlay {

    /** An overlay the map may snap a point to. */
    public interface Snappable {
        boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView);
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }
}
