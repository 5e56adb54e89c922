/*
 * Exposes a CREATOR for SurveyAnswer that covers both JSON parsing and Parcel restoring. In each
 * case a new empty object is filled by the inherited read method, and then it is returned.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyAnswer extends _SurveyAnswer {

    public static final JsonParser.DualCreator<SurveyAnswer> CREATOR = new JsonParser.DualCreator<SurveyAnswer>() {
        @Override
        public SurveyAnswer parse(JSONObject obj) throws JSONException {
            SurveyAnswer object = new SurveyAnswer();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public SurveyAnswer createFromParcel(Parcel source) {
            SurveyAnswer object = new SurveyAnswer();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            // Array factory required by Parcelable.Creator; the elements are null.
            return new SurveyAnswer[size];
        }
    };
}
