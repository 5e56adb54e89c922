package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionsViewModel}: its fields, Parcel and JSON forms. Edit QuestionsViewModel, not this file.
 */
public abstract class _QuestionsViewModel implements Parcelable {

    protected boolean primaryFlag;
    protected boolean secondaryFlag;
    protected boolean tertiaryFlag;
    protected List<Question> questions;
    protected BasicUserInfo user;
    protected String sortType;

    protected _QuestionsViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(primaryFlag ? 1 : 0);
        parcel.writeInt(secondaryFlag ? 1 : 0);
        parcel.writeInt(tertiaryFlag ? 1 : 0);
        parcel.writeValue(questions);
        parcel.writeValue(user);
        parcel.writeValue(sortType);
    }

    public void readFromParcel(Parcel source) {
        primaryFlag = source.readInt() != 0;
        secondaryFlag = source.readInt() != 0;
        tertiaryFlag = source.readInt() != 0;
        questions = (List<Question>) source.readValue(List.class.getClassLoader());
        user = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        sortType = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        primaryFlag = json.optBoolean("primary_flag");
        secondaryFlag = json.optBoolean("secondary_flag");
        tertiaryFlag = json.optBoolean("tertiary_flag");
        if (!json.isNull("sort_type")) {
            sortType = json.optString("sort_type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("primary_flag", primaryFlag);
        json.put("secondary_flag", secondaryFlag);
        json.put("tertiary_flag", tertiaryFlag);
        if (sortType != null) {
            json.put("sort_type", sortType);
        }
        return json;
    }
}
