/*
 * Feedback entry valued by one of three Value constants, built from a Parcel or JSON through the
 * CREATOR. Afterwards, two setters can overwrite the base fields feedbackReview and feedbackUser.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewFeedback extends ReviewFeedbackBase {
    public static final JsonParser.DualCreator<ReviewFeedback> CREATOR = new JsonParser.DualCreator<ReviewFeedback>() {
        @Override
        public final ReviewFeedback createFromParcel(Parcel in) {
            ReviewFeedback obj = new ReviewFeedback();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final ReviewFeedback parse(JSONObject in) throws JSONException {
            ReviewFeedback obj = new ReviewFeedback();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final ReviewFeedback[] newArray(int size) {
            return new ReviewFeedback[size];
        }
    };

    public enum Value {
        USEFUL("useful"),
        FUNNY("funny"),
        COOL("cool");

        public String apiString;

        /**
         * "useful", "funny" and "cool" match exactly; any other string or null gives null.
         */
        public static Value fromApiString(String apiString) {
            for (Value enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private Value(String apiString) {
            this.apiString = apiString;
        }
    }

    /**
     * Assigns the reference as given; passing null clears it, and nothing is copied here.
     */
    public final void setFeedbackReview(EntityReference review) {
        this.feedbackReview = review;
    }

    /**
     * The same direct assignment; the parameter shadows the field, hence the this qualifier.
     */
    public final void setFeedbackUser(EntityReference feedbackUser) {
        this.feedbackUser = feedbackUser;
    }
}
