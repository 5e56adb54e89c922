package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PopularDishesResponse}: its fields, Parcel and JSON forms. Edit PopularDishesResponse, not this file.
 */
public abstract class RewardsMerchant implements Parcelable {

    protected PopularDishesResponse.PopularDishesType mPopularDishesType;
    protected List<PopularDish> mPopularDishes;
    protected List<PopularDish> mDishes;

    protected RewardsMerchant() {
        super();
    }

    public PopularDishesResponse.PopularDishesType getPopularDishesType() {
        return mPopularDishesType;
    }

    public List<PopularDish> getPopularDishes() {
        return mPopularDishes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mPopularDishesType);
        parcel.writeValue(mPopularDishes);
        parcel.writeValue(mDishes);
    }

    public void readFromParcel(Parcel source) {
        mPopularDishesType = (PopularDishesResponse.PopularDishesType) source.readSerializable();
        mPopularDishes = (List<PopularDish>) source.readValue(PopularDish.class.getClassLoader());
        mDishes = (List<PopularDish>) source.readValue(PopularDish.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("popular_dishes_type")) {
            mPopularDishesType = PopularDishesResponse.PopularDishesType.fromApiString(json.optString("popular_dishes_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPopularDishesType != null) {
            json.put("popular_dishes_type", mPopularDishesType.apiString);
        }
        return json;
    }
}
