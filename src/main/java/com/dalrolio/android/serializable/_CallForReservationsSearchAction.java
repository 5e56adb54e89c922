package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CallForReservationsSearchAction}: its fields, Parcel and JSON forms. Edit CallForReservationsSearchAction, not this file.
 */
public abstract class _CallForReservationsSearchAction implements Parcelable {

    protected String mLabel;
    protected int mPhoneNumber;
    protected String mBackgroundAttributes;
    protected String mBorderAttributes;
    protected String mHighlightAttributes;
    protected String mIconAttributes;
    protected String mLabelAttributes;
    protected String mLabelText;
    protected String mTitle;
    protected String mTitleAttributes;

    protected _CallForReservationsSearchAction() {
        super();
    }

    public String getBackgroundAttributes() {
        return mBackgroundAttributes;
    }

    public String getBorderAttributes() {
        return mBorderAttributes;
    }

    public String getHighlightAttributes() {
        return mHighlightAttributes;
    }

    public String getIconAttributes() {
        return mIconAttributes;
    }

    public String getLabelAttributes() {
        return mLabelAttributes;
    }

    public String getLabelText() {
        return mLabelText;
    }

    public int getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleAttributes() {
        return mTitleAttributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLabel);
        parcel.writeInt(mPhoneNumber);
        parcel.writeValue(mBackgroundAttributes);
        parcel.writeValue(mBorderAttributes);
        parcel.writeValue(mHighlightAttributes);
        parcel.writeValue(mIconAttributes);
        parcel.writeValue(mLabelAttributes);
        parcel.writeValue(mLabelText);
        parcel.writeValue(mTitle);
        parcel.writeValue(mTitleAttributes);
    }

    public void readFromParcel(Parcel source) {
        mLabel = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mPhoneNumber = source.readInt();
        mBackgroundAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mBorderAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mHighlightAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mIconAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mLabelAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mLabelText = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mTitle = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mTitleAttributes = (String) source.readValue(_CallForReservationsSearchAction.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        mPhoneNumber = json.optInt("phone_number");
        if (!json.isNull("background_attributes")) {
            mBackgroundAttributes = json.optString("background_attributes");
        }
        if (!json.isNull("border_attributes")) {
            mBorderAttributes = json.optString("border_attributes");
        }
        if (!json.isNull("highlight_attributes")) {
            mHighlightAttributes = json.optString("highlight_attributes");
        }
        if (!json.isNull("icon_attributes")) {
            mIconAttributes = json.optString("icon_attributes");
        }
        if (!json.isNull("label_attributes")) {
            mLabelAttributes = json.optString("label_attributes");
        }
        if (!json.isNull("label_text")) {
            mLabelText = json.optString("label_text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("title_attributes")) {
            mTitleAttributes = json.optString("title_attributes");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        json.put("phone_number", mPhoneNumber);
        if (mBackgroundAttributes != null) {
            json.put("background_attributes", mBackgroundAttributes);
        }
        if (mBorderAttributes != null) {
            json.put("border_attributes", mBorderAttributes);
        }
        if (mHighlightAttributes != null) {
            json.put("highlight_attributes", mHighlightAttributes);
        }
        if (mIconAttributes != null) {
            json.put("icon_attributes", mIconAttributes);
        }
        if (mLabelAttributes != null) {
            json.put("label_attributes", mLabelAttributes);
        }
        if (mLabelText != null) {
            json.put("label_text", mLabelText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mTitleAttributes != null) {
            json.put("title_attributes", mTitleAttributes);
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
        _CallForReservationsSearchAction that = (_CallForReservationsSearchAction) object;
        return Objects.equals(mLabel, that.mLabel)
                && mPhoneNumber == that.mPhoneNumber
                && Objects.equals(mBackgroundAttributes, that.mBackgroundAttributes)
                && Objects.equals(mBorderAttributes, that.mBorderAttributes)
                && Objects.equals(mHighlightAttributes, that.mHighlightAttributes)
                && Objects.equals(mIconAttributes, that.mIconAttributes)
                && Objects.equals(mLabelAttributes, that.mLabelAttributes)
                && Objects.equals(mLabelText, that.mLabelText)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mTitleAttributes, that.mTitleAttributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLabel, mPhoneNumber, mBackgroundAttributes, mBorderAttributes, mHighlightAttributes, mIconAttributes, mLabelAttributes, mLabelText, mTitle, mTitleAttributes);
    }

}
