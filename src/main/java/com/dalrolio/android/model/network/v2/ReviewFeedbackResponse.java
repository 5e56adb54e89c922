/*
 * Response model that keeps business info, users and user profile photos in three keyed maps.
 * After CREATOR fills it from a Parcel or JSON through the inherited readers, the getters look up
 * single entries by string key.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewFeedbackResponse extends _ReviewFeedbackResponse {

    public static final JsonParser.DualCreator<ReviewFeedbackResponse> CREATOR = new JsonParser.DualCreator<ReviewFeedbackResponse>() {

        @Override
        public ReviewFeedbackResponse[] newArray(int size) {
            return new ReviewFeedbackResponse[size];
        }

        @Override
        public ReviewFeedbackResponse createFromParcel(Parcel parcel) {
            ReviewFeedbackResponse object = new ReviewFeedbackResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public ReviewFeedbackResponse parse(JSONObject json) throws JSONException {
            ReviewFeedbackResponse object = new ReviewFeedbackResponse();
            object.readFromJson(json);
            return object;
        }
    };

    public BasicBusinessInfo getBusinessInfo(String key) {
        // Plain Map.get lookup: a key with no entry yields null, so callers must handle a missing
        // business.
        return mBusinessInfoMap.get(key);
    }

    public BasicUserInfo getUser(String key) {
        // Same lookup against the user map; an absent key gives null.
        return mUserMap.get(key);
    }

    public UserProfilePhoto getUserProfilePhoto(String key) {
        // Profile photos sit in their own map, so a user found by getUser may still have no photo
        // here.
        return mUserProfilePhotoMap.get(key);
    }
}
