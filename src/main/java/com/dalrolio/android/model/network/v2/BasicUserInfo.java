/*
 * Model object restored from a Parcel or parsed from JSON by its CREATOR, which fills a fresh
 * empty instance with the inherited readers. Two setters let callers attach a profile photo and an
 * interaction afterwards.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicUserInfo extends _BasicUserInfo {

    public static final JsonParser.DualCreator<BasicUserInfo> CREATOR = new JsonParser.DualCreator<BasicUserInfo>() {

        @Override
        public BasicUserInfo[] newArray(int size) {
            return new BasicUserInfo[size];
        }

        @Override
        public BasicUserInfo createFromParcel(Parcel parcel) {
            BasicUserInfo object = new BasicUserInfo();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BasicUserInfo parse(JSONObject json) throws JSONException {
            BasicUserInfo object = new BasicUserInfo();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Keeps the caller's object itself rather than a copy, so later changes to it show through
     * here.
     */
    public void setProfilePhoto(UserProfilePhoto profilePhoto) {
        mProfilePhoto = profilePhoto;
    }

    /**
     * Same direct assignment for the interaction; null overwrites any earlier value.
     */
    public void setInteraction(UserInteraction interaction) {
        mInteraction = interaction;
    }
}
