package com.dalrolio.android.model.ads.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad the server places among search results, keyed by the id of the result it promotes.
 */
public class AdNetworkModel extends _AdNetworkModel {

    public static final JsonParser.DualCreator<AdNetworkModel> CREATOR = new JsonParser.DualCreator<AdNetworkModel>() {
        @Override
        public AdNetworkModel parse(JSONObject in) throws JSONException {
            AdNetworkModel out = new AdNetworkModel();
            out.readFromJson(in);
            return out;
        }

        @Override
        public AdNetworkModel createFromParcel(Parcel in) {
            AdNetworkModel out = new AdNetworkModel();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public AdNetworkModel[] newArray(int size) {
            return new AdNetworkModel[size];
        }
    };
}
