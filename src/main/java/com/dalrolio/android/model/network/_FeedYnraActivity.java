package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedYnraActivity}: its fields, Parcel and JSON forms. Edit FeedYnraActivity, not this file.
 */
public abstract class _FeedYnraActivity implements Parcelable {

    protected YelpBusiness mBusiness;

    protected _FeedYnraActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
    }

    public void readFromParcel(Parcel in) {
        mBusiness = (YelpBusiness) in.readValue(_FeedYnraActivity.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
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
        _FeedYnraActivity that = (_FeedYnraActivity) object;
        return Objects.equals(mBusiness, that.mBusiness);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness);
    }

}
