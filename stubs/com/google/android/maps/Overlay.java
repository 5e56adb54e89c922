/*
 * Stand-in for the old Google Maps add-on's com.google.android.maps.Overlay: something drawn over
 * the map, told the map it is drawn on.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public abstract class Overlay {

    /** An overlay the map may snap a point to. */
    public interface Snappable {
        boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView);
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** A tap on the map at this point; true when the overlay handled it. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }

    /** A touch on the map; true when the overlay handled it. */
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        return false;
    }
}
