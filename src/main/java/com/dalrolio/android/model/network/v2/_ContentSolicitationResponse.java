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
    protected Map<String, BasicUserInfo> mUsers;

    protected _ContentSolicitationResponse() {
        super();
    }

    protected _ContentSolicitationResponse(List<Question> questions, Map<String, BasicUserInfo> users) {
        this();
        mQuestions = questions;
        mUsers = users;
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mQuestions);
        parcel.writeMap(mUsers);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = source.createTypedArrayList(Question.CREATOR);
        mUsers = source.readHashMap(BasicUserInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            mQuestions = new ArrayList<Question>();
        }
        mUsers = new HashMap<String, BasicUserInfo>();
        JSONObject mUsersJson = json.optJSONObject("users");
        if (mUsersJson != null) {
            Iterator<String> keys = mUsersJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mUsers.put(id, BasicUserInfo.CREATOR.parse(mUsersJson.getJSONObject(id)));
            }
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
        if (mUsers != null) {
            JSONObject mUsersJson = new JSONObject();
            for (Map.Entry<String, BasicUserInfo> entry : mUsers.entrySet()) {
                mUsersJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("users", mUsersJson);
        }
        return json;
    }
}
