package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FavoritesList}: its fields, Parcel and JSON forms. Edit FavoritesList, not this file.
 */
public abstract class _FavoritesList implements Parcelable {

    protected String id;
    protected List<YelpBusiness> businesses;
    protected List<YelpBusinessReview> reviews;

    protected _FavoritesList() {
        super();
    }

    public String getId() {
        return id;
    }

    public List<YelpBusiness> getBusinesses() {
        return businesses;
    }

    public List<YelpBusinessReview> getReviews() {
        return reviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeValue(businesses);
        parcel.writeValue(reviews);
    }

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(_FavoritesList.class.getClassLoader());
        businesses = (List<YelpBusiness>) in.readValue(_FavoritesList.class.getClassLoader());
        reviews = (List<YelpBusinessReview>) in.readValue(_FavoritesList.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("businesses")) {
            businesses = JsonUtil.parseJsonList(json.getJSONArray("businesses"), YelpBusiness.CREATOR);
        } else {
            businesses = new ArrayList<YelpBusiness>();
        }
        if (!json.isNull("reviews")) {
            reviews = JsonUtil.parseJsonList(json.getJSONArray("reviews"), YelpBusinessReview.CREATOR);
        } else {
            reviews = new ArrayList<YelpBusinessReview>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (businesses != null) {
            JSONArray array = new JSONArray();
            for (YelpBusiness item : businesses) {
                array.put(item.writeJSON());
            }
            json.put("businesses", array);
        }
        if (reviews != null) {
            JSONArray array = new JSONArray();
            for (YelpBusinessReview item : reviews) {
                array.put(item.writeJSON());
            }
            json.put("reviews", array);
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
        _FavoritesList that = (_FavoritesList) object;
        return Objects.equals(id, that.id)
                && Objects.equals(businesses, that.businesses)
                && Objects.equals(reviews, that.reviews);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, businesses, reviews);
    }

}
