package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FulfillmentInfo}: its fields, Parcel and JSON forms. Edit FulfillmentInfo, not this file.
 */
public abstract class FulfillmentInfoBase implements Parcelable {

    protected FulfillmentAddress mAddress;
    protected String mCity;
    protected String mPhoneNumber;
    protected String mAddressDetails;
    protected String mApartmentNumber;
    protected String mSpecialInstructions;
    protected CustomPlacement mCustomPlacement;
    protected FulfillmentInfo.Vertical mVertical;
    protected FulfillmentInfo.VerticalOption mVerticalOption;
    protected String mOptionType;
    protected String mRequestedTime;
    protected String mId;
    protected String mStart;
    protected String mEnd;
    protected String mFareQuoteToken;
    protected String mCursor;

    protected FulfillmentInfoBase() {
        super();
    }

    protected FulfillmentInfoBase(FulfillmentAddress address, String city, String phoneNumber, String addressDetails, String apartmentNumber, String specialInstructions, CustomPlacement customPlacement, FulfillmentInfo.Vertical vertical, FulfillmentInfo.VerticalOption verticalOption) {
        this();
        mAddress = address;
        mCity = city;
        mPhoneNumber = phoneNumber;
        mAddressDetails = addressDetails;
        mApartmentNumber = apartmentNumber;
        mSpecialInstructions = specialInstructions;
        mCustomPlacement = customPlacement;
        mVertical = vertical;
        mVerticalOption = verticalOption;
    }

    public FulfillmentAddress getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getAddressDetails() {
        return mAddressDetails;
    }

    public String getApartmentNumber() {
        return mApartmentNumber;
    }

    public String getSpecialInstructions() {
        return mSpecialInstructions;
    }

    public CustomPlacement getCustomPlacement() {
        return mCustomPlacement;
    }

    public FulfillmentInfo.Vertical getVertical() {
        return mVertical;
    }

    public FulfillmentInfo.VerticalOption getVerticalOption() {
        return mVerticalOption;
    }

    public String getOptionType() {
        return mOptionType;
    }

    public String getRequestedTime() {
        return mRequestedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAddress);
        parcel.writeValue(mCity);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mAddressDetails);
        parcel.writeValue(mApartmentNumber);
        parcel.writeValue(mSpecialInstructions);
        parcel.writeValue(mCustomPlacement);
        parcel.writeSerializable(mVertical);
        parcel.writeSerializable(mVerticalOption);
        parcel.writeValue(mOptionType);
        parcel.writeValue(mRequestedTime);
        parcel.writeValue(mId);
        parcel.writeValue(mStart);
        parcel.writeValue(mEnd);
        parcel.writeValue(mFareQuoteToken);
        parcel.writeValue(mCursor);
    }

    public void readFromParcel(Parcel source) {
        mAddress = (FulfillmentAddress) source.readValue(FulfillmentAddress.class.getClassLoader());
        mCity = (String) source.readValue(String.class.getClassLoader());
        mPhoneNumber = (String) source.readValue(String.class.getClassLoader());
        mAddressDetails = (String) source.readValue(String.class.getClassLoader());
        mApartmentNumber = (String) source.readValue(String.class.getClassLoader());
        mSpecialInstructions = (String) source.readValue(String.class.getClassLoader());
        mCustomPlacement = (CustomPlacement) source.readValue(CustomPlacement.class.getClassLoader());
        mVertical = (FulfillmentInfo.Vertical) source.readSerializable();
        mVerticalOption = (FulfillmentInfo.VerticalOption) source.readSerializable();
        mOptionType = (String) source.readValue(String.class.getClassLoader());
        mRequestedTime = (String) source.readValue(String.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mStart = (String) source.readValue(String.class.getClassLoader());
        mEnd = (String) source.readValue(String.class.getClassLoader());
        mFareQuoteToken = (String) source.readValue(String.class.getClassLoader());
        mCursor = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("address_details")) {
            mAddressDetails = json.optString("address_details");
        }
        if (!json.isNull("apartment_number")) {
            mApartmentNumber = json.optString("apartment_number");
        }
        if (!json.isNull("special_instructions")) {
            mSpecialInstructions = json.optString("special_instructions");
        }
        if (!json.isNull("vertical")) {
            mVertical = FulfillmentInfo.Vertical.fromApiString(json.optString("vertical"));
        }
        if (!json.isNull("vertical_option")) {
            mVerticalOption = FulfillmentInfo.VerticalOption.fromApiString(json.optString("vertical_option"));
        }
        if (!json.isNull("option_type")) {
            mOptionType = json.optString("option_type");
        }
        if (!json.isNull("requested_time")) {
            mRequestedTime = json.optString("requested_time");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("start")) {
            mStart = json.optString("start");
        }
        if (!json.isNull("end")) {
            mEnd = json.optString("end");
        }
        if (!json.isNull("fare_quote_token")) {
            mFareQuoteToken = json.optString("fare_quote_token");
        }
        if (!json.isNull("cursor")) {
            mCursor = json.optString("cursor");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mAddressDetails != null) {
            json.put("address_details", mAddressDetails);
        }
        if (mApartmentNumber != null) {
            json.put("apartment_number", mApartmentNumber);
        }
        if (mSpecialInstructions != null) {
            json.put("special_instructions", mSpecialInstructions);
        }
        if (mVertical != null) {
            json.put("vertical", mVertical.apiString);
        }
        if (mVerticalOption != null) {
            json.put("vertical_option", mVerticalOption.apiString);
        }
        if (mOptionType != null) {
            json.put("option_type", mOptionType);
        }
        if (mRequestedTime != null) {
            json.put("requested_time", mRequestedTime);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mStart != null) {
            json.put("start", mStart);
        }
        if (mEnd != null) {
            json.put("end", mEnd);
        }
        if (mFareQuoteToken != null) {
            json.put("fare_quote_token", mFareQuoteToken);
        }
        if (mCursor != null) {
            json.put("cursor", mCursor);
        }
        return json;
    }
}
