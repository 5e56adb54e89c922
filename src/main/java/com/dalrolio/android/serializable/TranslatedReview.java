/*
 * Holds a translated review that is built from JSON or a Parcel through its CREATOR. It adds one
 * check on which service produced the translation.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslatedReview extends _TranslatedReview {

    public static final JsonParser.DualCreator<TranslatedReview> CREATOR = new JsonParser.DualCreator<TranslatedReview>() {
        @Override
        public TranslatedReview parse(JSONObject obj) throws JSONException {
            TranslatedReview object = new TranslatedReview();
            object.readFromJson(obj);
            return object;
        }


        @Override
        public TranslatedReview createFromParcel(Parcel source) {
            TranslatedReview object = new TranslatedReview();
            object.readFromParcel(source);
            return object;
        }


        @Override
        public TranslatedReview[] newArray(int size) {
            return new TranslatedReview[size];
        }
    };

    public boolean isGoogleTranslation() {
        // The comparison is case-sensitive, so "Google" gives false. Calling equals on mSource
        // throws a NullPointerException if the source was never set.
        return mSource.equals("google");
    }
}
