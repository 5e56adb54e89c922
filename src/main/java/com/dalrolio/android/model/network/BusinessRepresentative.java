package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The person who speaks for a business on its page, shown by a photo.
 */
public class BusinessRepresentative extends _BusinessRepresentative {

    public static final JsonParser.DualCreator<BusinessRepresentative> CREATOR = new JsonParser.DualCreator<BusinessRepresentative>() {
        @Override
        public BusinessRepresentative parse(JSONObject in) throws JSONException {
            BusinessRepresentative out = new BusinessRepresentative();
            out.readFromJson(in);
            return out;
        }

        @Override
        public BusinessRepresentative createFromParcel(Parcel in) {
            BusinessRepresentative out = new BusinessRepresentative();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BusinessRepresentative[] newArray(int size) {
            return new BusinessRepresentative[size];
        }
    };

}
