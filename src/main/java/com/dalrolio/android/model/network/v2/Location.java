/*
 * Captures a device location: provider, latitude, longitude, optional altitude, speed, accuracy
 * and vertical accuracy, plus the capture time as a formatted local time. It can be built from an
 * Android location or from explicit values, or rebuilt from a Parcel or JSON via CREATOR. Every
 * optional number passes through sanitizeValue before it is stored.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.appdata.AndroidVersion;
import com.dalrolio.android.modelsupport.ApiModel;
import com.dalrolio.android.datetime.DateConverter;
import com.dalrolio.android.util.JsonParcelable;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@Ownership
public class Location extends LocationBase implements ApiModel, JsonParcelable {
    public static final JsonParser.DualCreator<Location> CREATOR = new JsonParser.DualCreator<Location>() {
        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }

        @Override
        public Location createFromParcel(Parcel in) {
            Location object = new Location();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public Location parse(JSONObject in) throws JSONException {
            Location object = new Location();
            object.readFromJson(in);
            return object;
        }
    };

    /**
     * Blank instance used only by CREATOR before reading a Parcel or JSON.
     */
    private Location() {
    }

    /**
     * Optional readings become null when the Android object lacks them. Vertical accuracy is read
     * only on API 26 or later, where its accessor exists. The capture time is the fix's epoch
     * milliseconds.
     */
    public Location(android.location.Location location) {
        this(location.getProvider(), location.getLatitude(), location.getLongitude(), location.hasAltitude() ? Double.valueOf(location.getAltitude()) : null, location.hasSpeed() ? Double.valueOf((double) location.getSpeed()) : null, location.hasAccuracy() ? Double.valueOf((double) location.getAccuracy()) : null, AndroidVersion.isAtLeast(26) && location.hasVerticalAccuracy() ? Double.valueOf((double) location.getVerticalAccuracyMeters()) : null, location.getTime());
    }

    /**
     * Latitude and longitude are stored as given; only the optional values are cleaned.
     */
    public Location(String provider, double latitude, double longitude, Double altitude, Double speed, Double accuracy, Double verticalAccuracy, long locationCapturedDeviceTime) {
        this.mProvider = provider;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        // Altitude keeps its sign, so -12.0 stays -12.0, while a speed of -0.5 becomes 0.0.
        this.mAltitude = sanitizeValue(altitude, false);
        this.mSpeed = sanitizeValue(speed, true);
        this.mAccuracy = sanitizeValue(accuracy, true);
        this.mVerticalAccuracy = sanitizeValue(verticalAccuracy, true);
        // Wraps the epoch milliseconds in a Date and formats it as local time through
        // DateConverter.
        this.mLocationCapturedLocalTime = DateConverter.formatLocalTime(new Date(locationCapturedDeviceTime));
    }

    // Drops missing, NaN and infinite values; optionally clamps negatives to zero.
    private static Double sanitizeValue(Double value, boolean makeLowerBoundZero) {
        // NaN and both infinities become null, the same as a missing value.
        if (value == null || Double.isNaN(value.doubleValue()) || Double.isInfinite(value.doubleValue())) {
            return null;
        }
        // With clamping, 3.2 stays 3.2 and -0.5 becomes 0.0; without it, the value is returned
        // unchanged.
        return makeLowerBoundZero ? Double.valueOf(Math.max(0.0d, value.doubleValue())) : value;
    }
}
