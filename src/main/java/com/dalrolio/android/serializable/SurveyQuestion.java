/*
 * Lets SurveyQuestion be created from a JSON object or from a Parcel through one CREATOR. Both
 * methods build an empty instance and fill it with the inherited readFromJson or readFromParcel.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyQuestion extends _SurveyQuestion {

    public static final JsonParser.DualCreator<SurveyQuestion> CREATOR = new JsonParser.DualCreator<SurveyQuestion>() {
        @Override
        public SurveyQuestion parse(JSONObject obj) throws JSONException {
            // A JSONException thrown while reading propagates to the caller of parse.
            SurveyQuestion object = new SurveyQuestion();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public SurveyQuestion createFromParcel(Parcel source) {
            SurveyQuestion object = new SurveyQuestion();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };
}
