package com.dalrolio.android.util;

import com.google.android.maps.GeoPoint;

/**
 * Geographic measures: a point in microdegrees and the distance between two positions.
 */
public final class MeasureUtils {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private MeasureUtils() {
    }

    /** The map point of a position given in degrees. */
    public static GeoPoint makeGeoPoint(double latitude, double longitude) {
        return new GeoPoint((int) Math.round(latitude * 1e6), (int) Math.round(longitude * 1e6));
    }

    /** The great-circle distance in meters between two positions given in degrees. */
    public static double geoDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
