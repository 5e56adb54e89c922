package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderingMenuData}: its fields, Parcel and JSON forms. Edit OrderingMenuData, not this file.
 */
public abstract class OrderingMenuDataBase implements Parcelable {

    protected List<OrderingMenuSection> mMenuSections;
    protected InfoBanner mInfoBanner;
    protected OrderingMenuData.Brand mBrand;
    protected List<OrderingMenuSection> mMenuSection;
    protected List<VerticalOptionInformationObject> mVerticalOptions;
    protected String mMenu;
    protected OrderingMenuSection mSections;

    protected OrderingMenuDataBase() {
        super();
    }

    protected OrderingMenuDataBase(OrderingMenuData.Brand brand, List<OrderingMenuSection> menuSection, List<VerticalOptionInformationObject> verticalOptions, InfoBanner infoBanner) {
        this();
        mBrand = brand;
        mMenuSection = menuSection;
        mVerticalOptions = verticalOptions;
        mInfoBanner = infoBanner;
    }

    public List<OrderingMenuSection> getMenuSections() {
        return mMenuSections;
    }

    public InfoBanner getInfoBanner() {
        return mInfoBanner;
    }

    public List<VerticalOptionInformationObject> getVerticalOptions() {
        return mVerticalOptions;
    }

    public String getMenu() {
        return mMenu;
    }

    public OrderingMenuSection getSections() {
        return mSections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mMenuSections);
        parcel.writeValue(mInfoBanner);
        parcel.writeSerializable(mBrand);
        parcel.writeValue(mMenuSection);
        parcel.writeValue(mVerticalOptions);
        parcel.writeValue(mMenu);
        parcel.writeValue(mSections);
    }

    public void readFromParcel(Parcel source) {
        mMenuSections = (List<OrderingMenuSection>) source.readValue(OrderingMenuSection.class.getClassLoader());
        mInfoBanner = (InfoBanner) source.readValue(InfoBanner.class.getClassLoader());
        mBrand = (OrderingMenuData.Brand) source.readSerializable();
        mMenuSection = (List<OrderingMenuSection>) source.readValue(OrderingMenuSection.class.getClassLoader());
        mVerticalOptions = (List<VerticalOptionInformationObject>) source.readValue(VerticalOptionInformationObject.class.getClassLoader());
        mMenu = (String) source.readValue(String.class.getClassLoader());
        mSections = (OrderingMenuSection) source.readValue(OrderingMenuSection.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("brand")) {
            mBrand = OrderingMenuData.Brand.fromApiString(json.optString("brand"));
        }
        if (!json.isNull("menu")) {
            mMenu = json.optString("menu");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBrand != null) {
            json.put("brand", mBrand.apiString);
        }
        if (mMenu != null) {
            json.put("menu", mMenu);
        }
        return json;
    }
}
