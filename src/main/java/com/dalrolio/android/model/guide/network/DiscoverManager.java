package com.dalrolio.android.model.guide.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The community manager a city guide's discover component shows.
 */
public class DiscoverManager extends _DiscoverManager {

    public static final JsonParser.DualCreator<DiscoverManager> CREATOR = new JsonParser.DualCreator<DiscoverManager>() {
        @Override
        public DiscoverManager createFromParcel(Parcel source) {
            DiscoverManager object = new DiscoverManager();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public DiscoverManager[] newArray(int size) {
            return new DiscoverManager[size];
        }

        @Override
        public DiscoverManager parse(JSONObject obj) throws JSONException {
            DiscoverManager object = new DiscoverManager();
            object.readFromJson(obj);
            return object;
        }
    };

}
