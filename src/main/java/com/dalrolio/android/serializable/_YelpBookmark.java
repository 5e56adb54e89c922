package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpBookmark}: its fields, Parcel and JSON forms. Edit YelpBookmark, not this file.
 */
public abstract class _YelpBookmark implements Parcelable {

    protected String mBusinessId;
    protected String mId;

    protected _YelpBookmark() {
        super();
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mId);
    }

    public void readFromParcel(Parcel in) {
        mBusinessId = (String) in.readValue(_YelpBookmark.class.getClassLoader());
        mId = (String) in.readValue(_YelpBookmark.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mId != null) {
            json.put("id", mId);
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
        _YelpBookmark that = (_YelpBookmark) object;
        return Objects.equals(mBusinessId, that.mBusinessId)
                && Objects.equals(mId, that.mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusinessId, mId);
    }

    /**
     * Reads one bookmark from a row of a JSON array when the row is first needed; a row that is not
     * a bookmark object gives null.
     */
    public static final LazyCreator<YelpBookmark> LAZY_CREATOR = new LazyCreator<YelpBookmark>() {
        @Override
        public YelpBookmark make(JSONArray array, int index) {
            try {
                return YelpBookmark.CREATOR.parse(array.getJSONObject(index));
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public YelpBookmark[] newArray(int size) {
            return new YelpBookmark[size];
        }
    };
}
