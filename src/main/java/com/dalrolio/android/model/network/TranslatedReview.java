/*
 * Holds a review translation that is parsed from JSON or restored from a parcel, and adds one
 * check on where the translation came from.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslatedReview extends _TranslatedReview {
    public static final JsonParser.DualCreator<TranslatedReview> CREATOR = new JsonParser.DualCreator<TranslatedReview>() {
        @Override
        public TranslatedReview parse(JSONObject jsonObj) throws JSONException {
            TranslatedReview obj = new TranslatedReview();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public TranslatedReview createFromParcel(Parcel in) {
            TranslatedReview obj = new TranslatedReview();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public TranslatedReview[] newArray(int size) {
            return new TranslatedReview[size];
        }
    };

    public boolean isGoogleTranslated() {
        // Returns true only when source equals the exact lowercase literal compared here. Any
        // other value, including a difference in casing, gives false.
        return source.equals("google");
    }
}
