package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CheckinMomentShareViewModel}: its fields, Parcel and JSON forms. Edit CheckinMomentShareViewModel, not this file.
 */
public abstract class _CheckinMomentShareViewModel implements Parcelable {

    protected MomentSource mMomentSource;
    protected String mMomentMediaSourceId;
    protected String mMomentMediaUrl;
    protected String mBusinessId;
    protected String mCaption;
    protected String mPhotoUrl;
    protected String caption;

    protected _CheckinMomentShareViewModel() {
        super();
    }

    protected _CheckinMomentShareViewModel(MomentSource momentSource, String momentMediaSourceId, String momentMediaUrl, String businessId, String caption) {
        this();
        mMomentSource = momentSource;
        mMomentMediaSourceId = momentMediaSourceId;
        mMomentMediaUrl = momentMediaUrl;
        mBusinessId = businessId;
        mCaption = caption;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public MomentSource getMomentSource() {
        return mMomentSource;
    }

    public String getMomentMediaUrl() {
        return mMomentMediaUrl;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    /** The caption set since the model was made, else the one it was made with. */
    public String getCaption() {
        return caption != null ? caption : mCaption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mMomentSource);
        parcel.writeValue(mMomentMediaSourceId);
        parcel.writeValue(mMomentMediaUrl);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mCaption);
        parcel.writeValue(mPhotoUrl);
        parcel.writeValue(caption);
    }

    public void readFromParcel(Parcel parcelSource) {
        mMomentSource = (MomentSource) parcelSource.readSerializable();
        mMomentMediaSourceId = (String) parcelSource.readValue(String.class.getClassLoader());
        mMomentMediaUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mCaption = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhotoUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        caption = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("moment_media_source_id")) {
            mMomentMediaSourceId = json.optString("moment_media_source_id");
        }
        if (!json.isNull("moment_media_url")) {
            mMomentMediaUrl = json.optString("moment_media_url");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("caption")) {
            mCaption = json.optString("caption");
        }
        if (!json.isNull("photo_url")) {
            mPhotoUrl = json.optString("photo_url");
        }
        if (!json.isNull("caption")) {
            caption = json.optString("caption");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMomentMediaSourceId != null) {
            json.put("moment_media_source_id", mMomentMediaSourceId);
        }
        if (mMomentMediaUrl != null) {
            json.put("moment_media_url", mMomentMediaUrl);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mCaption != null) {
            json.put("caption", mCaption);
        }
        if (mPhotoUrl != null) {
            json.put("photo_url", mPhotoUrl);
        }
        if (caption != null) {
            json.put("caption", caption);
        }
        return json;
    }
}
