package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link PlatformCTAAttribute}: its fields, Parcel forms. Edit PlatformCTAAttribute, not this file.
 */
public abstract class BaseCTAAttribute implements Parcelable {

    protected String mTitle;
    protected String mSubtitle;
    protected PlatformCTAAttribute.TextColor mTextColor;

    protected BaseCTAAttribute() {
        super();
    }

    protected BaseCTAAttribute(String title, String subtitle, PlatformCTAAttribute.TextColor textColor) {
        this();
        mTitle = title;
        mSubtitle = subtitle;
        mTextColor = textColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public PlatformCTAAttribute.TextColor getTextColor() {
        return mTextColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mTextColor);
    }

    public void readFromParcel(Parcel source) {
        mTitle = (String) source.readValue(BaseCTAAttribute.class.getClassLoader());
        mSubtitle = (String) source.readValue(BaseCTAAttribute.class.getClassLoader());
        mTextColor = (PlatformCTAAttribute.TextColor) source.readValue(BaseCTAAttribute.class.getClassLoader());
    }
}
