package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link PlatformFoodAttribute}: its fields, Parcel forms. Edit PlatformFoodAttribute, not this file.
 */
public abstract class FoodAttributeBase implements Parcelable {

    protected String mId;
    protected String mLabel;
    protected PlatformFoodAttribute.TextColor mColor;

    protected FoodAttributeBase() {
        super();
    }

    protected FoodAttributeBase(String id, String label, PlatformFoodAttribute.TextColor color) {
        this();
        mId = id;
        mLabel = label;
        mColor = color;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public PlatformFoodAttribute.TextColor getColor() {
        return mColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mLabel);
        parcel.writeValue(mColor);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(FoodAttributeBase.class.getClassLoader());
        mLabel = (String) source.readValue(FoodAttributeBase.class.getClassLoader());
        mColor = (PlatformFoodAttribute.TextColor) source.readValue(FoodAttributeBase.class.getClassLoader());
    }
}
