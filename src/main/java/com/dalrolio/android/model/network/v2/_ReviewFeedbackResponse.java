package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewFeedbackResponse}: its fields, Parcel and JSON forms. Edit ReviewFeedbackResponse, not this file.
 */
public abstract class _ReviewFeedbackResponse implements Parcelable {

    protected Map<String, BasicBusinessInfo> mBusinessInfoMap;
    protected Map<String, BasicUserInfo> mUserMap;
    protected Map<String, UserProfilePhoto> mUserProfilePhotoMap;

    protected _ReviewFeedbackResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeMap(mBusinessInfoMap);
        parcel.writeMap(mUserMap);
        parcel.writeMap(mUserProfilePhotoMap);
    }

    public void readFromParcel(Parcel source) {
        mBusinessInfoMap = source.readHashMap(BasicBusinessInfo.class.getClassLoader());
        mUserMap = source.readHashMap(BasicUserInfo.class.getClassLoader());
        mUserProfilePhotoMap = source.readHashMap(UserProfilePhoto.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mBusinessInfoMap = new HashMap<String, BasicBusinessInfo>();
        JSONObject mBusinessInfoMapJson = json.optJSONObject("business_info_map");
        if (mBusinessInfoMapJson != null) {
            Iterator<String> keys = mBusinessInfoMapJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mBusinessInfoMap.put(id, BasicBusinessInfo.CREATOR.parse(mBusinessInfoMapJson.getJSONObject(id)));
            }
        }
        mUserMap = new HashMap<String, BasicUserInfo>();
        JSONObject mUserMapJson = json.optJSONObject("user_map");
        if (mUserMapJson != null) {
            Iterator<String> keys = mUserMapJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mUserMap.put(id, BasicUserInfo.CREATOR.parse(mUserMapJson.getJSONObject(id)));
            }
        }
        mUserProfilePhotoMap = new HashMap<String, UserProfilePhoto>();
        JSONObject mUserProfilePhotoMapJson = json.optJSONObject("user_profile_photo_map");
        if (mUserProfilePhotoMapJson != null) {
            Iterator<String> keys = mUserProfilePhotoMapJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mUserProfilePhotoMap.put(id, UserProfilePhoto.CREATOR.parse(mUserProfilePhotoMapJson.getJSONObject(id)));
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessInfoMap != null) {
            JSONObject mBusinessInfoMapJson = new JSONObject();
            for (Map.Entry<String, BasicBusinessInfo> entry : mBusinessInfoMap.entrySet()) {
                mBusinessInfoMapJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("business_info_map", mBusinessInfoMapJson);
        }
        if (mUserMap != null) {
            JSONObject mUserMapJson = new JSONObject();
            for (Map.Entry<String, BasicUserInfo> entry : mUserMap.entrySet()) {
                mUserMapJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("user_map", mUserMapJson);
        }
        if (mUserProfilePhotoMap != null) {
            JSONObject mUserProfilePhotoMapJson = new JSONObject();
            for (Map.Entry<String, UserProfilePhoto> entry : mUserProfilePhotoMap.entrySet()) {
                mUserProfilePhotoMapJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("user_profile_photo_map", mUserProfilePhotoMapJson);
        }
        return json;
    }
}
