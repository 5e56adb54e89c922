package com.dalrolio.android.model.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API's answer to a background location report: the region in which the device counts as
 * staying put (none when the API gives none) and the threshold that goes with it.
 */
public class LocationReportResponse {

    /** A circle: its centre and radius in metres. */
    public static class Region {
        private final double mLatitude;
        private final double mLongitude;
        private final double mRadius;

        Region(JSONObject json) {
            mLatitude = json.optDouble("latitude");
            mLongitude = json.optDouble("longitude");
            mRadius = json.optDouble("radius");
        }

        public double getLatitude() {
            return mLatitude;
        }

        public double getLongitude() {
            return mLongitude;
        }

        public double getRadius() {
            return mRadius;
        }
    }

    private final Region mRegion;
    private final int mThreshold;

    public LocationReportResponse(JSONObject json) throws JSONException {
        JSONObject region = json.optJSONObject("region");
        mRegion = region == null ? null : new Region(region);
        mThreshold = json.optInt("threshold");
    }

    public boolean hasRegion() {
        return mRegion != null;
    }

    public Region getRegion() {
        return mRegion;
    }

    public int getThreshold() {
        return mThreshold;
    }
}
