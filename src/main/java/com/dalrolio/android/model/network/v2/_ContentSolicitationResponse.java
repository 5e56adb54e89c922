package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ContentSolicitationResponse}: its fields, Parcel and JSON forms. Edit ContentSolicitationResponse, not this file.
 */
public abstract class _ContentSolicitationResponse implements Parcelable {

    protected List<Question> mQuestions;
    protected Map<String, BasicUserInfo> mUsersMap;
    protected List<String> mUsers;

    protected _ContentSolicitationResponse() {
        super();
    }

    protected _ContentSolicitationResponse(List<Question> questions, Map<String, BasicUserInfo> usersMap) {
        this();
        mQuestions = questions;
        mUsersMap = usersMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mQuestions);
        parcel.writeMap(mUsersMap);
        parcel.writeStringList(mUsers);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = source.createTypedArrayList(Question.CREATOR);
        mUsersMap = source.readHashMap(BasicUserInfo.class.getClassLoader());
        mUsers = source.createStringArrayList();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            mQuestions = new ArrayList<Question>();
        }
        mUsersMap = new HashMap<String, BasicUserInfo>();
        JSONObject mUsersMapJson = json.optJSONObject("users_map");
        if (mUsersMapJson != null) {
            Iterator<String> keys = mUsersMapJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mUsersMap.put(id, BasicUserInfo.CREATOR.parse(mUsersMapJson.getJSONObject(id)));
            }
        }
        if (!json.isNull("users")) {
            mUsers = JsonUtil.getStringList(json.optJSONArray("users"));
        } else {
            mUsers = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mQuestions != null) {
            JSONArray array = new JSONArray();
            for (Question item : mQuestions) {
                array.put(item.writeJSON());
            }
            json.put("questions", array);
        }
        if (mUsersMap != null) {
            JSONObject mUsersMapJson = new JSONObject();
            for (Map.Entry<String, BasicUserInfo> entry : mUsersMap.entrySet()) {
                mUsersMapJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("users_map", mUsersMapJson);
        }
        if (mUsers != null) {
            json.put("users", new JSONArray(mUsers));
        }
        return json;
    }
}
