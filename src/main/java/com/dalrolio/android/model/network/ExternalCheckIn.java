/*
 * Represents a check-in from an outside service and parses a mixed JSON array into CheckIn
 * objects. Each array entry becomes either a YelpCheckIn or an ExternalCheckIn. Each entry then
 * gets its business attached from a venue map when a match is found. Equality and hashing use only
 * id and source. The CREATOR restores check-ins from a Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalCheckIn extends _ExternalCheckIn implements CheckIn {

    @Override
    public final String getDisplayName() {
        return getName();
    }

    @Override
    public final String getBusinessId() {
        return getYelpBusinessId();
    }

    /**
     * Returns one entry per array element, in input order. A non-object element makes
     * getJSONObject throw JSONException. The venue map may be null, in which case no business is
     * attached.
     */
    public static ArrayList<CheckIn> parseCheckIns(JSONArray checkInResponse, Map<String, YelpBusiness> foursquareVenues) throws JSONException {

        ArrayList<CheckIn> checkIns = new ArrayList<CheckIn>(checkInResponse.length());
        for (int counter = 0; counter < checkInResponse.length(); ++counter) {
            CheckIn checkIn;
            JSONObject obj = checkInResponse.getJSONObject(counter);
            // objects with an "id" are Yelp check-ins, the rest come from external services
            if (obj.has("id")) {
                checkIn = YelpCheckIn.CREATOR.parse(obj);
                // Yelp check-ins are matched to venues by business key. A key not in the map
                // leaves business untouched.
                if ((foursquareVenues != null) && foursquareVenues.containsKey(((YelpCheckIn) checkIn).getBusinessKey())) {
                    ((YelpCheckIn) checkIn).business = foursquareVenues.get(((YelpCheckIn) checkIn).getBusinessKey());
                }
            } else {
                checkIn = ExternalCheckIn.CREATOR.parse(obj);
                // External check-ins are matched by venue id instead of business key.
                if ((foursquareVenues != null) && foursquareVenues.containsKey(((ExternalCheckIn) checkIn).getVenueId())) {
                    ((ExternalCheckIn) checkIn).business = foursquareVenues.get(((ExternalCheckIn) checkIn).getVenueId());
                }
            }
            checkIns.add(checkIn);
        }

        return checkIns;
    }

    /**
     * Sets a YelpCheckIn's business field directly, the same assignment parseCheckIns makes.
     */
    public static void setBusiness(YelpCheckIn checkIn, YelpBusiness business) {
        checkIn.business = business;
    }

    /**
     * Uses prime 31 over the same two fields that equals checks; a null field counts as 0. For
     * example, with both null, 31*(31*1+0)+0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((source == null) ? 0 : source.hashCode());
        return result;
    }

    /**
     * Two check-ins are equal when id and source both match, where null equals only null. The
     * instanceof test lets subclass instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof ExternalCheckIn)) {
            return false;
        }

        ExternalCheckIn other = (ExternalCheckIn) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }

        if (source == null) {
            if (other.source != null) {
                return false;
            }
        } else if (!source.equals(other.source)) {
            return false;
        }

        return true;
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParcelCreator<ExternalCheckIn> CREATOR = new JsonParcelCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public ExternalCheckIn[] createArray(int size) {
            return new ExternalCheckIn[size];
        }

        public ExternalCheckIn fromParcel(Parcel source) {
            ExternalCheckIn instance = new ExternalCheckIn();
            instance.readFromParcel(source);
            return instance;
        }

        // The resulting instance has no business attached; parseCheckIns adds one afterwards when
        // the venue map has a match.
        public ExternalCheckIn fromJson(JSONObject source) throws JSONException {
            ExternalCheckIn instance = new ExternalCheckIn();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
