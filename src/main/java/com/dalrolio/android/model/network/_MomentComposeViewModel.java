package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MomentComposeViewModel}: its fields, Parcel and JSON forms. Edit MomentComposeViewModel, not this file.
 */
public abstract class _MomentComposeViewModel implements Parcelable {

    protected String mBackgroundPath;
    protected String mSelfiePath;
    protected boolean mIsSelfieSkipped;
    protected boolean published;
    protected String id;
    protected String text;
    protected String promptId;
    protected String promptText;
    protected MomentSource source;
    protected YelpBusiness business;

    protected _MomentComposeViewModel() {
        super();
    }

    public MomentSource getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public String getBackgroundPath() {
        return mBackgroundPath;
    }

    public String getSelfiePath() {
        return mSelfiePath;
    }

    public boolean isSelfieSkipped() {
        return mIsSelfieSkipped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBackgroundPath);
        parcel.writeValue(mSelfiePath);
        parcel.writeInt(mIsSelfieSkipped ? 1 : 0);
        parcel.writeInt(published ? 1 : 0);
        parcel.writeValue(id);
        parcel.writeValue(text);
        parcel.writeValue(promptId);
        parcel.writeValue(promptText);
        parcel.writeSerializable(source);
        parcel.writeValue(business);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBackgroundPath = (String) parcelSource.readValue(String.class.getClassLoader());
        mSelfiePath = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsSelfieSkipped = parcelSource.readInt() != 0;
        published = parcelSource.readInt() != 0;
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        text = (String) parcelSource.readValue(String.class.getClassLoader());
        promptId = (String) parcelSource.readValue(String.class.getClassLoader());
        promptText = (String) parcelSource.readValue(String.class.getClassLoader());
        source = (MomentSource) parcelSource.readSerializable();
        business = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("background_path")) {
            mBackgroundPath = json.optString("background_path");
        }
        if (!json.isNull("selfie_path")) {
            mSelfiePath = json.optString("selfie_path");
        }
        mIsSelfieSkipped = json.optBoolean("is_selfie_skipped");
        published = json.optBoolean("published");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("prompt_text")) {
            promptText = json.optString("prompt_text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBackgroundPath != null) {
            json.put("background_path", mBackgroundPath);
        }
        if (mSelfiePath != null) {
            json.put("selfie_path", mSelfiePath);
        }
        json.put("is_selfie_skipped", mIsSelfieSkipped);
        json.put("published", published);
        if (id != null) {
            json.put("id", id);
        }
        if (text != null) {
            json.put("text", text);
        }
        if (promptText != null) {
            json.put("prompt_text", promptText);
        }
        return json;
    }
}
