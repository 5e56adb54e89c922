package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerInteraction}: its fields, Parcel and JSON forms. Edit UserAnswerInteraction, not this file.
 */
public abstract class _UserAnswerInteraction implements Parcelable {

    protected String answerText;
    protected boolean isAnswered;

    protected _UserAnswerInteraction() {
        super();
    }

    public String getAnswerText() {
        return answerText;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(answerText);
        parcel.writeInt(isAnswered ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        answerText = (String) in.readValue(_UserAnswerInteraction.class.getClassLoader());
        isAnswered = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("answer_text")) {
            answerText = json.optString("answer_text");
        }
        isAnswered = json.optBoolean("is_answered");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (answerText != null) {
            json.put("answer_text", answerText);
        }
        json.put("is_answered", isAnswered);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _UserAnswerInteraction that = (_UserAnswerInteraction) object;
        return Objects.equals(answerText, that.answerText)
                && isAnswered == that.isAnswered;
    }

    @Override
    public int hashCode() {
        return Objects.hash(answerText, isAnswered);
    }

}
