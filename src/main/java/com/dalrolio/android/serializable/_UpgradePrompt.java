package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UpgradePrompt}: its fields, Parcel and JSON forms. Edit UpgradePrompt, not this file.
 */
public abstract class _UpgradePrompt implements Parcelable {

    protected String mPromptHtml;
    protected String mPromptTitle;

    protected _UpgradePrompt() {
        super();
    }

    public String getPromptHtml() {
        return mPromptHtml;
    }

    public String getPromptTitle() {
        return mPromptTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPromptHtml);
        parcel.writeValue(mPromptTitle);
    }

    public void readFromParcel(Parcel in) {
        mPromptHtml = (String) in.readValue(_UpgradePrompt.class.getClassLoader());
        mPromptTitle = (String) in.readValue(_UpgradePrompt.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("prompt_html")) {
            mPromptHtml = json.optString("prompt_html");
        }
        if (!json.isNull("prompt_title")) {
            mPromptTitle = json.optString("prompt_title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPromptHtml != null) {
            json.put("prompt_html", mPromptHtml);
        }
        if (mPromptTitle != null) {
            json.put("prompt_title", mPromptTitle);
        }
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
        _UpgradePrompt that = (_UpgradePrompt) object;
        return Objects.equals(mPromptHtml, that.mPromptHtml)
                && Objects.equals(mPromptTitle, that.mPromptTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPromptHtml, mPromptTitle);
    }

}
