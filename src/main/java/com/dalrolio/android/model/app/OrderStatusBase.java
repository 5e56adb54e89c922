package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.PlatformOrderStatusAction;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderStatus}: its fields, Parcel and JSON forms. Edit OrderStatus, not this file.
 */
public abstract class OrderStatusBase implements Parcelable {

    protected OrderStatus.Brand mBrand;
    protected List<PlatformOrderStatusAction> mActions;
    protected String mFirstName;
    protected String mLastName;
    protected String mPhoneNumber;
    protected String mDefaultImageUrl;
    protected String mLargeImageUrl;
    protected String mLookupReference;
    protected boolean mIsPromptContactForService;

    protected OrderStatusBase() {
        super();
    }

    protected OrderStatusBase(OrderStatus.Brand brand, List<PlatformOrderStatusAction> actions, String firstName, String lastName, String phoneNumber, String defaultImageUrl, String largeImageUrl, String lookupReference, boolean isPromptContactForService) {
        this();
        mBrand = brand;
        mActions = actions;
        mFirstName = firstName;
        mLastName = lastName;
        mPhoneNumber = phoneNumber;
        mDefaultImageUrl = defaultImageUrl;
        mLargeImageUrl = largeImageUrl;
        mLookupReference = lookupReference;
        mIsPromptContactForService = isPromptContactForService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mBrand);
        parcel.writeTypedList(mActions);
        parcel.writeValue(mFirstName);
        parcel.writeValue(mLastName);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mDefaultImageUrl);
        parcel.writeValue(mLargeImageUrl);
        parcel.writeValue(mLookupReference);
        parcel.writeInt(mIsPromptContactForService ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBrand = (OrderStatus.Brand) source.readSerializable();
        mActions = source.createTypedArrayList(PlatformOrderStatusAction.CREATOR);
        mFirstName = (String) source.readValue(String.class.getClassLoader());
        mLastName = (String) source.readValue(String.class.getClassLoader());
        mPhoneNumber = (String) source.readValue(String.class.getClassLoader());
        mDefaultImageUrl = (String) source.readValue(String.class.getClassLoader());
        mLargeImageUrl = (String) source.readValue(String.class.getClassLoader());
        mLookupReference = (String) source.readValue(String.class.getClassLoader());
        mIsPromptContactForService = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("brand")) {
            mBrand = OrderStatus.Brand.fromApiString(json.optString("brand"));
        }
        if (!json.isNull("actions")) {
            mActions = JsonUtil.parseJsonList(json.optJSONArray("actions"), PlatformOrderStatusAction.CREATOR);
        } else {
            mActions = new ArrayList<PlatformOrderStatusAction>();
        }
        if (!json.isNull("first_name")) {
            mFirstName = json.optString("first_name");
        }
        if (!json.isNull("last_name")) {
            mLastName = json.optString("last_name");
        }
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("default_image_url")) {
            mDefaultImageUrl = json.optString("default_image_url");
        }
        if (!json.isNull("large_image_url")) {
            mLargeImageUrl = json.optString("large_image_url");
        }
        if (!json.isNull("lookup_reference")) {
            mLookupReference = json.optString("lookup_reference");
        }
        mIsPromptContactForService = json.optBoolean("is_prompt_contact_for_service");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBrand != null) {
            json.put("brand", mBrand.apiString);
        }
        if (mActions != null) {
            JSONArray array = new JSONArray();
            for (PlatformOrderStatusAction item : mActions) {
                array.put(item.writeJSON());
            }
            json.put("actions", array);
        }
        if (mFirstName != null) {
            json.put("first_name", mFirstName);
        }
        if (mLastName != null) {
            json.put("last_name", mLastName);
        }
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mDefaultImageUrl != null) {
            json.put("default_image_url", mDefaultImageUrl);
        }
        if (mLargeImageUrl != null) {
            json.put("large_image_url", mLargeImageUrl);
        }
        if (mLookupReference != null) {
            json.put("lookup_reference", mLookupReference);
        }
        json.put("is_prompt_contact_for_service", mIsPromptContactForService);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderStatusBase that = (OrderStatusBase) o;
        return mIsPromptContactForService == that.mIsPromptContactForService
                && java.util.Objects.equals(mBrand, that.mBrand)
                && java.util.Objects.equals(mActions, that.mActions)
                && java.util.Objects.equals(mFirstName, that.mFirstName)
                && java.util.Objects.equals(mLastName, that.mLastName)
                && java.util.Objects.equals(mPhoneNumber, that.mPhoneNumber)
                && java.util.Objects.equals(mDefaultImageUrl, that.mDefaultImageUrl)
                && java.util.Objects.equals(mLargeImageUrl, that.mLargeImageUrl)
                && java.util.Objects.equals(mLookupReference, that.mLookupReference);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mBrand, mActions, mFirstName, mLastName, mPhoneNumber, mDefaultImageUrl, mLargeImageUrl, mLookupReference, mIsPromptContactForService);
    }
}
