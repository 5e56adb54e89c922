package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoAdsResponse}: its fields, Parcel and JSON forms. Edit PhotoAdsResponse, not this file.
 */
public abstract class _PhotoAdsResponse implements Parcelable {

    protected List<BusinessLocalAd> ads;
    protected List<YelpBusiness> businesses;
    protected String authorName;

    protected _PhotoAdsResponse() {
        super();
    }

    public String getAuthorName() {
        return authorName;
    }

    public List<BusinessLocalAd> getAds() {
        return ads;
    }

    public List<YelpBusiness> getBusinesses() {
        return businesses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(ads);
        parcel.writeValue(businesses);
        parcel.writeValue(authorName);
    }

    public void readFromParcel(Parcel in) {
        ads = (List<BusinessLocalAd>) in.readValue(_PhotoAdsResponse.class.getClassLoader());
        businesses = (List<YelpBusiness>) in.readValue(_PhotoAdsResponse.class.getClassLoader());
        authorName = (String) in.readValue(_PhotoAdsResponse.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("ads")) {
            ads = JsonUtil.parseJsonList(json.getJSONArray("ads"), BusinessLocalAd.CREATOR);
        } else {
            ads = new ArrayList<BusinessLocalAd>();
        }
        if (!json.isNull("businesses")) {
            businesses = JsonUtil.parseJsonList(json.getJSONArray("businesses"), YelpBusiness.CREATOR);
        } else {
            businesses = new ArrayList<YelpBusiness>();
        }
        if (!json.isNull("author_name")) {
            authorName = json.optString("author_name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (ads != null) {
            JSONArray adsArray = new JSONArray();
            for (BusinessLocalAd temp : ads) {
                adsArray.put(temp.writeJSON());
            }
            json.put("ads", adsArray);
        }
        if (businesses != null) {
            JSONArray businessesArray = new JSONArray();
            for (YelpBusiness temp : businesses) {
                businessesArray.put(temp.writeJSON());
            }
            json.put("businesses", businessesArray);
        }
        if (authorName != null) {
            json.put("author_name", authorName);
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
        _PhotoAdsResponse that = (_PhotoAdsResponse) object;
        return Objects.equals(ads, that.ads)
                && Objects.equals(businesses, that.businesses)
                && Objects.equals(authorName, that.authorName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ads, businesses, authorName);
    }

}
