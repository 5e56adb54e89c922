/*
 * Checks whether a Location falls in any of a fixed list of cities. Each constant holds a center
 * point and a range, and isBigCity tries each city in turn.
 */
package com.dalrolio.android.util;

import android.location.Location;

import com.dalrolio.android.bc.GeoUtils;

public enum BigCity {
    PHILIDELPHIA_PA(39.952222d, -75.164167d, 15.0f),
    NYC_NY(40.71424d, -74.00642d, 60.0f),
    SAN_FRANCISCO_CA(37.77501d, -122.41826d, 15.0f),
    CHICAGO_IL(41.85d, -87.65d, 30.0f),
    BOSTON_MA(42.358333d, -71.060278d, 15.0f),
    SEATTLE_WA(47.606389d, -122.330833d, 15.0f),
    DC(38.895d, -77.036667d, 15.0f),
    SAN_DIEGO_CA(32.71816d, -117.16641d, 15.0f),
    AUSTIN_TX(30.266944d, -97.742778d, 3.0f),
    PORTLAND_OR(45.52454d, -122.67178d, 15.0f);
    
    /**
     * "Custom" is only the provider label for this hand-built point.
     */
    private final Location centerPoint = new Location("Custom");
    private double radius;

    BigCity(double lat, double lng, float range) {
        this.centerPoint.setLatitude(lat);
        this.centerPoint.setLongitude(lng);
        // Treats range as miles and converts it to meters. For example, 15 gives 15 × 1000 /
        // 0.62137… ≈ 24,140, and Austin's 3 gives ≈ 4,828.
        this.radius = (range * 1000.0d) / 0.62137119224d;
    }

    /**
     * A null location is never a big city. The search stops at the first matching city.
     */
    public static boolean isBigCity(Location location) {
        if (location == null) {
            return false;
        }
        for (BigCity bigCity : values()) {
            if (bigCity.containsWithinRadius(location)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsWithinRadius(Location location) {
        // Compares GeoUtils.k of the two coordinate pairs against the radius in meters; the bound
        // is strict.
        return GeoUtils.k(location.getLatitude(), location.getLongitude(), this.centerPoint.getLatitude(), this.centerPoint.getLongitude()) < this.radius;
    }
}
