/*
 * Models a location, parsed from JSON or a Parcel through CREATOR. It exposes its id for the
 * Identifiable interface and its coordinates as a maps LatLng.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.model.network.Identifiable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

@Ownership
public class Location extends BaseLocation implements Identifiable {
    public static final JsonParser.DualCreator<Location> CREATOR = new JsonParser.DualCreator<Location>() {

        @Override
        public Location parse(JSONObject jsonObject) throws JSONException {
            Location l = new Location();
            l.parseJson(jsonObject);
            return l;
        }

        @Override
        public Location createFromParcel(Parcel source) {
            Location l = new Location();
            l.readFromParcel(source);
            return l;
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Each constant pairs with its lowercase API string.
     */
    public static enum LocationType {
        BOUNDING_BOX("bounding_box"), POINT("point"), LOCATION("location"), UNKNOWN("unknown");

        public String apiString;

        private LocationType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Matching is exact, so "Point" or any unknown string returns null rather than UNKNOWN.
         * Callers must handle null.
         */
        public static LocationType fromApiString(String locationTypeString) {
            for (LocationType locationType : LocationType.values()) {
                if (locationType.apiString.equals(locationTypeString)) {
                    return locationType;
                }
            }

            return null;
        }
    };

    @Override
    public final String getId() {
        return super.id;
    }

    @Override
    public final LatLng getLatLng() {
        // A new LatLng is built on every call from the base latitude and longitude.
        return new LatLng(super.getLatitude(), super.getLongitude());
    }
}
