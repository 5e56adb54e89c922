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
 * Generated base of {@link LocalIssue}: its fields, Parcel and JSON forms. Edit LocalIssue, not this file.
 */
public abstract class _LocalIssue implements Parcelable {

    protected String id;
    protected List<YelpBusiness> businesses;
    protected List<YelpBusinessReview> reviews;
    protected String url;

    protected _LocalIssue() {
        super();
    }

    public List<YelpBusiness> getBusinesses() {
        return businesses;
    }

    public List<YelpBusinessReview> getReviews() {
        return reviews;
    }

    public String getUrl() {
        return url;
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
        parcel.writeValue(url);
    }

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(_LocalIssue.class.getClassLoader());
        businesses = (List<YelpBusiness>) in.readValue(_LocalIssue.class.getClassLoader());
        reviews = (List<YelpBusinessReview>) in.readValue(_LocalIssue.class.getClassLoader());
        url = (String) in.readValue(_LocalIssue.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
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
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (businesses != null) {
            JSONArray businessesArray = new JSONArray();
            for (YelpBusiness temp : businesses) {
                businessesArray.put(temp.writeJSON());
            }
            json.put("businesses", businessesArray);
        }
        if (reviews != null) {
            JSONArray reviewsArray = new JSONArray();
            for (YelpBusinessReview temp : reviews) {
                reviewsArray.put(temp.writeJSON());
            }
            json.put("reviews", reviewsArray);
        }
        if (url != null) {
            json.put("url", url);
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
        _LocalIssue that = (_LocalIssue) object;
        return Objects.equals(id, that.id)
                && Objects.equals(businesses, that.businesses)
                && Objects.equals(reviews, that.reviews)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, businesses, reviews, url);
    }

}
