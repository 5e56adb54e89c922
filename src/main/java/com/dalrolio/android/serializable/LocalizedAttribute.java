/*
 * Extends the superclass attribute with a map of string parameters that travels with the inherited
 * fields through both JSON and Parcel, plus a Type enum matched against API strings.
 * populateFromJson, readFromParcel and writeToParcel each run the superclass step first and then
 * handle params, so the parcel layout is the superclass fields followed by the map.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedAttribute extends _LocalizedAttribute {
    private HashMap<String, String> params = new HashMap<String, String>();

    public static final JsonParser.DualCreator<LocalizedAttribute> CREATOR = new JsonParser.DualCreator<LocalizedAttribute>() {
        @Override
        public LocalizedAttribute[] newArray(int size) {
            return new LocalizedAttribute[size];
        }

        @Override
        public LocalizedAttribute createFromParcel(Parcel in) {
            LocalizedAttribute attr = new LocalizedAttribute();
            attr.readFromParcel(in);
            return attr;
        }

        @Override
        public LocalizedAttribute parse(JSONObject json) throws JSONException {
            LocalizedAttribute attr = new LocalizedAttribute();
            attr.populateFromJson(json);
            return attr;
        }
    };

    @Override
    public void populateFromJson(JSONObject json) throws JSONException {
        super.populateFromJson(json);

        // isNull is true both for a missing key and for an explicit JSON null, so either leaves
        // params untouched; entries are added to the existing map rather than replacing it.
        if (!json.isNull("params")) {
            JSONObject paramsObject = json.getJSONObject("params");
            Iterator<String> keys = paramsObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, paramsObject.getString(key));
            }
        }
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The read must mirror writeToParcel, superclass fields first and then the map, or the
        // parcel data is misread.
        in.readMap(params, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeMap(params);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public static enum Type {
        PLATFORM("platform"),
        RESERVATION("reservation");

        public String apiString;

        Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear search over the constants; unknown or null input returns null, because equals
         * with a null argument is false.
         */
        public static Type fromApiString(String type) {
            for (Type t : values()) {
                if (t.apiString.equals(type)) {
                    return t;
                }
            }
            return null;
        }
    }

    public boolean isPlatformOrReservation() {
        return getType() != null && (getType() == LocalizedAttribute.Type.PLATFORM || getType() == LocalizedAttribute.Type.RESERVATION);
    }
}
