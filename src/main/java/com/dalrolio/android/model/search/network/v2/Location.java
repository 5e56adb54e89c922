/*
 * Builds a location value either from an Android platform Location or from explicit readings.
 * Unusable optional readings are replaced with null, and the capture time is stored as formatted
 * local time. CREATOR rebuilds instances from JSON or a Parcel by filling the inherited fields of
 * an empty object.
 */
package com.dalrolio.android.model.search.network.v2;

import android.os.Parcel;

import com.dalrolio.android.appdata.AndroidVersion;
import com.dalrolio.android.json.JsonReadable;
import com.dalrolio.android.model.network.v2.LocationBase;
import com.dalrolio.android.datetime.DateConverter;
import java.io.Serializable;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This model contains the current location coordinates and details on where this location
 * came from (provider).
 */
public class Location extends LocationBase implements JsonReadable, Serializable {

  /**
   * Used only by CREATOR; the fields stay unset until readFromJson or readFromParcel fills them.
   */
  private Location() {
  }

  /**
   * Each optional reading becomes null when the platform object reports it absent. Vertical
   * accuracy also requires API level 26, because older platform releases do not provide that
   * reading.
   */
  public Location(android.location.Location location) {
    this(
        location.getProvider(),
        location.getLatitude(),
        location.getLongitude(),
        (location.hasAltitude() ? Double.valueOf(location.getAltitude()) : null),
        (location.hasSpeed() ? Double.valueOf(location.getSpeed()) : null),
        (location.hasAccuracy() ? Double.valueOf(location.getAccuracy()) : null),
        (!AndroidVersion.isAtLeast(26) || !location.hasVerticalAccuracy()) ? null : Double.valueOf(location.getVerticalAccuracyMeters()),
        location.getTime());
  }

  public Location(String provider, double latitude, double longitude, Double altitude, Double speed, Double accuracy,
                  Double verticalAccuracy, long locationCapturedTime) {
    mProvider = provider;
    mLatitude = latitude;
    mLongitude = longitude;
    mAltitude = sanitize(altitude, false);
    mSpeed = sanitize(speed, true);
    mAccuracy = sanitize(accuracy, true);
    mVerticalAccuracy = sanitize(verticalAccuracy, true);
    mLocationCapturedLocalTime = DateConverter.formatLocalTime(new Date(locationCapturedTime));
  }

  /**
   * Null, NaN and infinite values all become null. With makePositive set, negatives clamp to zero,
   * so a speed of -1.5 is stored as 0.0. Altitude is passed without that flag and keeps its sign,
   * so -12.0 stays -12.0.
   */
  private static Double sanitize(Double value, boolean makePositive) {
    if (value == null || Double.isNaN(value) || Double.isInfinite(value)) {
      return null;
    } else {
      return makePositive ? Math.max(0, value) : value;
    }
  }

  public static final JsonParser.DualCreator<Location> CREATOR = new JsonParser.DualCreator<Location>() {
    @Override
    public Location parse(JSONObject in) throws JSONException {
      final Location location = new Location();
      location.readFromJson(in);
      return location;
    }

    @Override
    public Location createFromParcel(Parcel in) {
      final Location location = new Location();
      location.readFromParcel(in);
      return location;
    }

    @Override
    public Location[] newArray(int size) {
      return new Location[size];
    }
  };

}
