/*
 * Stand-in for the old Google Maps add-on's com.google.android.maps.Projection: geographic points
 * to the map view's pixels and back.
 */
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
    Point toPixels(GeoPoint in, Point out);

    GeoPoint fromPixels(int x, int y);
}
