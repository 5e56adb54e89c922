/*
 * Photo record with an image hash, a square URL and a language code that can be built from either
 * a JSON object or a parcel. CREATOR implements both paths of JsonParser.DualCreator: each makes a
 * blank instance and fills it with readFromJson or readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPhoto extends _BusinessPhoto {

    public BusinessPhoto() {
        // Empty public constructor
    }

    public BusinessPhoto(String imageHash, String squareUrl, String langCode) {
        super(imageHash, squareUrl, langCode);
    }

    public static final JsonParser.DualCreator<BusinessPhoto> CREATOR = new JsonParser.DualCreator<BusinessPhoto>() {

        @Override
        public BusinessPhoto parse(JSONObject jsonObject) throws JSONException {
            BusinessPhoto result = new BusinessPhoto();
            result.readFromJson(jsonObject);
            return result;
        }

        @Override
        public BusinessPhoto createFromParcel(Parcel source) {
            BusinessPhoto result = new BusinessPhoto();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BusinessPhoto[] newArray(int size) {
            return new BusinessPhoto[size];
        }
    };
}
