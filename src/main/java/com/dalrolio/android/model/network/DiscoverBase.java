package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DiscoverComponent}: its fields, Parcel and JSON forms. Edit DiscoverComponent, not this file.
 */
public abstract class DiscoverBase implements Parcelable {

    protected List<YelpBusiness> mBusinesses;
    protected DiscoverHeader mHeader;

    protected DiscoverBase() {
        super();
    }

    public List<YelpBusiness> getBusinesses() {
        return mBusinesses;
    }

    public DiscoverHeader getHeader() {
        return mHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(mBusinesses);
        parcel.writeParcelable(mHeader, flags);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinesses = parcelSource.readArrayList(YelpBusiness.class.getClassLoader());
        mHeader = parcelSource.readParcelable(DiscoverHeader.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("businesses")) {
            mBusinesses = JsonUtil.parseJsonList(json.getJSONArray("businesses"), YelpBusiness.CREATOR);
        } else {
            mBusinesses = new ArrayList<>();
        }
        if (!json.isNull("header")) {
            mHeader = DiscoverHeader.CREATOR.parse(json.getJSONObject("header"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinesses != null) {
            org.json.JSONArray businesses = new org.json.JSONArray();
            for (YelpBusiness business : mBusinesses) {
                businesses.put(business.writeJSON());
            }
            json.put("businesses", businesses);
        }
        if (mHeader != null) {
            json.put("header", new JSONObject().put("title", mHeader.getTitle()));
        }
        return json;
    }
}
