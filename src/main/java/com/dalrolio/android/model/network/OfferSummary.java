/*
 * Model whose fields and readers come from its superclass; this class adds only the creator that
 * builds instances from a Parcel or from JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferSummary extends _OfferSummary {
    /**
     * Each path creates an empty object and fills it with the inherited reader, and newArray
     * serves Parcel arrays.
     */
    public static final JsonParcelCreator<OfferSummary> CREATOR = new JsonParcelCreator<OfferSummary>() {
        @Override
        public OfferSummary createFromParcel(Parcel source) {
            OfferSummary modelObject = new OfferSummary();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public OfferSummary parse(JSONObject json) throws JSONException {
            OfferSummary modelObject = new OfferSummary();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public OfferSummary[] newArray(int size) {
            return new OfferSummary[size];
        }
    };
}
