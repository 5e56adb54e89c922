/*
 * Model object that can be restored from an Android Parcel or parsed from a JSON object through
 * its CREATOR. Both routes create an empty instance and hand it to the inherited readFromParcel or
 * readFromJson, and setProfilePhoto lets callers swap in a different photo afterwards.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicBizUserInfo extends _BasicBizUserInfo {

    public static final JsonParser.DualCreator<BasicBizUserInfo> CREATOR = new JsonParser.DualCreator<BasicBizUserInfo>() {

        @Override
        public BasicBizUserInfo[] newArray(int size) {
            return new BasicBizUserInfo[size];
        }

        @Override
        public BasicBizUserInfo createFromParcel(Parcel parcel) {
            BasicBizUserInfo object = new BasicBizUserInfo();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BasicBizUserInfo parse(JSONObject json) throws JSONException {
            BasicBizUserInfo object = new BasicBizUserInfo();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Assigns the given reference directly with no copy, replacing any earlier value; null is
     * stored as is.
     */
    public void setProfilePhoto(BizUserProfilePhoto profilePhoto) {
        mProfilePhoto = profilePhoto;
    }
}
