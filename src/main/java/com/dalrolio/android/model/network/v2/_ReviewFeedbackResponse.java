package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewFeedbackResponse}: its fields, Parcel and JSON forms. Edit ReviewFeedbackResponse, not this file.
 */
public abstract class _ReviewFeedbackResponse implements Parcelable {

    protected List<String> mBusinessInfoMap;
    protected List<String> mUserMap;
    protected List<String> mUserProfilePhotoMap;

    protected _ReviewFeedbackResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(mBusinessInfoMap);
        parcel.writeStringList(mUserMap);
        parcel.writeStringList(mUserProfilePhotoMap);
    }

    public void readFromParcel(Parcel source) {
        mBusinessInfoMap = source.createStringArrayList();
        mUserMap = source.createStringArrayList();
        mUserProfilePhotoMap = source.createStringArrayList();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_info_map")) {
            mBusinessInfoMap = JsonUtil.getStringList(json.optJSONArray("business_info_map"));
        } else {
            mBusinessInfoMap = new ArrayList<String>();
        }
        if (!json.isNull("user_map")) {
            mUserMap = JsonUtil.getStringList(json.optJSONArray("user_map"));
        } else {
            mUserMap = new ArrayList<String>();
        }
        if (!json.isNull("user_profile_photo_map")) {
            mUserProfilePhotoMap = JsonUtil.getStringList(json.optJSONArray("user_profile_photo_map"));
        } else {
            mUserProfilePhotoMap = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessInfoMap != null) {
            json.put("business_info_map", new JSONArray(mBusinessInfoMap));
        }
        if (mUserMap != null) {
            json.put("user_map", new JSONArray(mUserMap));
        }
        if (mUserProfilePhotoMap != null) {
            json.put("user_profile_photo_map", new JSONArray(mUserProfilePhotoMap));
        }
        return json;
    }
}
