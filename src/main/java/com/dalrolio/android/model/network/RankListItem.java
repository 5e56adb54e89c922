package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of a user's rankings: a business the user is ranked at, or, without a business, a
 * location heading with its title and the number of businesses under it.
 */
public class RankListItem implements Parcelable {

    public YelpBusiness business;
    public String locationId;
    public String title;
    public int count;

    public static RankListItem parse(JSONObject json) throws JSONException {
        RankListItem item = new RankListItem();
        item.business = json.isNull("business") ? null : YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        item.locationId = json.isNull("location_id") ? null : json.optString("location_id");
        item.title = json.isNull("title") ? null : json.optString("title");
        item.count = json.optInt("count");
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(business, flags);
        out.writeString(locationId);
        out.writeString(title);
        out.writeInt(count);
    }

    public static final Creator<RankListItem> CREATOR = new Creator<RankListItem>() {
        @Override
        public RankListItem createFromParcel(Parcel in) {
            RankListItem item = new RankListItem();
            item.business = in.readParcelable(YelpBusiness.class.getClassLoader());
            item.locationId = in.readString();
            item.title = in.readString();
            item.count = in.readInt();
            return item;
        }

        @Override
        public RankListItem[] newArray(int size) {
            return new RankListItem[size];
        }
    };
}
