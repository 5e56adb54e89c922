package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderingMenuData}: its fields, Parcel and JSON forms. Edit OrderingMenuData, not this file.
 */
public abstract class OrderingMenuDataBase implements Parcelable {

    protected List<OrderingMenuCategory> mCategories;
    protected List<VerticalOptionInformationObject> mVerticalOptions;
    protected OrderingMenuDetails mDetails;
    protected String mMenu;

    protected OrderingMenuDataBase() {
        super();
    }

    public List<OrderingMenuCategory> getCategories() {
        return mCategories;
    }

    public List<VerticalOptionInformationObject> getVerticalOptions() {
        return mVerticalOptions;
    }

    public OrderingMenuDetails getDetails() {
        return mDetails;
    }

    public String getMenu() {
        return mMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCategories);
        parcel.writeTypedList(mVerticalOptions);
        parcel.writeValue(mDetails);
        parcel.writeValue(mMenu);
    }

    public void readFromParcel(Parcel source) {
        mCategories = (List<OrderingMenuCategory>) source.readValue(OrderingMenuCategory.class.getClassLoader());
        mVerticalOptions = source.createTypedArrayList(VerticalOptionInformationObject.CREATOR);
        mDetails = (OrderingMenuDetails) source.readValue(OrderingMenuDetails.class.getClassLoader());
        mMenu = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("vertical_options")) {
            mVerticalOptions = JsonUtil.parseJsonList(json.optJSONArray("vertical_options"), VerticalOptionInformationObject.CREATOR);
        } else {
            mVerticalOptions = new ArrayList<VerticalOptionInformationObject>();
        }
        if (!json.isNull("menu")) {
            mMenu = json.optString("menu");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVerticalOptions != null) {
            JSONArray array = new JSONArray();
            for (VerticalOptionInformationObject item : mVerticalOptions) {
                array.put(item.writeJSON());
            }
            json.put("vertical_options", array);
        }
        if (mMenu != null) {
            json.put("menu", mMenu);
        }
        return json;
    }
}
