package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessagingComposerQuestion}: its fields, Parcel and JSON forms. Edit MessagingComposerQuestion, not this file.
 */
public abstract class BaseMessagingComposerQuestion implements Parcelable {

    protected List<String> mChoices;
    protected String mKey;
    protected String mQuestionText;
    protected String mPlaceholderText;
    protected MessagingComposerQuestion.Type mQuestionType;
    protected boolean mRequired;

    protected BaseMessagingComposerQuestion() {
        super();
    }

    protected BaseMessagingComposerQuestion(List<String> choices, String key, String questionText, String placeholderText, MessagingComposerQuestion.Type questionType, boolean required) {
        this();
        mChoices = choices;
        mKey = key;
        mQuestionText = questionText;
        mPlaceholderText = placeholderText;
        mQuestionType = questionType;
        mRequired = required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(mChoices);
        parcel.writeValue(mKey);
        parcel.writeValue(mQuestionText);
        parcel.writeValue(mPlaceholderText);
        parcel.writeSerializable(mQuestionType);
        parcel.writeInt(mRequired ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mChoices = source.createStringArrayList();
        mKey = (String) source.readValue(String.class.getClassLoader());
        mQuestionText = (String) source.readValue(String.class.getClassLoader());
        mPlaceholderText = (String) source.readValue(String.class.getClassLoader());
        mQuestionType = (MessagingComposerQuestion.Type) source.readSerializable();
        mRequired = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("choices")) {
            mChoices = JsonUtil.getStringList(json.optJSONArray("choices"));
        } else {
            mChoices = new ArrayList<String>();
        }
        if (!json.isNull("key")) {
            mKey = json.optString("key");
        }
        if (!json.isNull("question_text")) {
            mQuestionText = json.optString("question_text");
        }
        if (!json.isNull("placeholder_text")) {
            mPlaceholderText = json.optString("placeholder_text");
        }
        if (!json.isNull("question_type")) {
            mQuestionType = MessagingComposerQuestion.Type.fromApiString(json.optString("question_type"));
        }
        mRequired = json.optBoolean("required");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mChoices != null) {
            json.put("choices", new JSONArray(mChoices));
        }
        if (mKey != null) {
            json.put("key", mKey);
        }
        if (mQuestionText != null) {
            json.put("question_text", mQuestionText);
        }
        if (mPlaceholderText != null) {
            json.put("placeholder_text", mPlaceholderText);
        }
        if (mQuestionType != null) {
            json.put("question_type", mQuestionType.apiString);
        }
        json.put("required", mRequired);
        return json;
    }
}
