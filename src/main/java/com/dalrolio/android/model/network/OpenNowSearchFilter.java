package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filter for businesses open now, as a search response sends it.
 */
public class OpenNowSearchFilter extends GenericSearchFilter {

    public static final JsonParser.DualCreator<OpenNowSearchFilter> CREATOR = new JsonParser.DualCreator<OpenNowSearchFilter>() {
        @Override
        public OpenNowSearchFilter parse(JSONObject in) throws JSONException {
            OpenNowSearchFilter out = new OpenNowSearchFilter();
            out.parseJson(in);
            return out;
        }

        @Override
        public OpenNowSearchFilter createFromParcel(Parcel in) {
            OpenNowSearchFilter out = new OpenNowSearchFilter();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public OpenNowSearchFilter[] newArray(int size) {
            return new OpenNowSearchFilter[size];
        }
    };
}
