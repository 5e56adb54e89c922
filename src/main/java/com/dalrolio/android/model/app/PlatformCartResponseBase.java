package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformCartResponse}: its fields, Parcel and JSON forms. Edit PlatformCartResponse, not this file.
 */
public abstract class PlatformCartResponseBase implements Parcelable {

    protected CartDetails mCartDetails;
    protected OrderingMenuData mMenuData;
    protected String mMessage;
    protected PlatformCartResponse.AvailabilityStatus mAvailabilityStatus;
    protected String mWebviewUrl;
    protected String mOrderId;
    protected String mCart;
    protected String mErrorMessage;
    protected String mOrderingInfo;
    protected String mPlatformData;
    protected String mWebViewUrl;

    protected PlatformCartResponseBase() {
        super();
    }

    protected PlatformCartResponseBase(PlatformCartResponse.AvailabilityStatus availabilityStatus, OrderingMenuData menuData, CartDetails cartDetails, String message, String webviewUrl, String orderId) {
        this();
        mAvailabilityStatus = availabilityStatus;
        mMenuData = menuData;
        mCartDetails = cartDetails;
        mMessage = message;
        mWebviewUrl = webviewUrl;
        mOrderId = orderId;
    }

    public CartDetails getCartDetails() {
        return mCartDetails;
    }

    public OrderingMenuData getMenuData() {
        return mMenuData;
    }

    public String getMessage() {
        return mMessage;
    }

    public PlatformCartResponse.AvailabilityStatus getAvailabilityStatus() {
        return mAvailabilityStatus;
    }

    public String getCart() {
        return mCart;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getOrderingInfo() {
        return mOrderingInfo;
    }

    public String getPlatformData() {
        return mPlatformData;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCartDetails);
        parcel.writeValue(mMenuData);
        parcel.writeValue(mMessage);
        parcel.writeSerializable(mAvailabilityStatus);
        parcel.writeValue(mWebviewUrl);
        parcel.writeValue(mOrderId);
        parcel.writeValue(mCart);
        parcel.writeValue(mErrorMessage);
        parcel.writeValue(mOrderingInfo);
        parcel.writeValue(mPlatformData);
        parcel.writeValue(mWebViewUrl);
    }

    public void readFromParcel(Parcel source) {
        mCartDetails = (CartDetails) source.readValue(CartDetails.class.getClassLoader());
        mMenuData = (OrderingMenuData) source.readValue(OrderingMenuData.class.getClassLoader());
        mMessage = (String) source.readValue(String.class.getClassLoader());
        mAvailabilityStatus = (PlatformCartResponse.AvailabilityStatus) source.readSerializable();
        mWebviewUrl = (String) source.readValue(String.class.getClassLoader());
        mOrderId = (String) source.readValue(String.class.getClassLoader());
        mCart = (String) source.readValue(String.class.getClassLoader());
        mErrorMessage = (String) source.readValue(String.class.getClassLoader());
        mOrderingInfo = (String) source.readValue(String.class.getClassLoader());
        mPlatformData = (String) source.readValue(String.class.getClassLoader());
        mWebViewUrl = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
        if (!json.isNull("availability_status")) {
            mAvailabilityStatus = PlatformCartResponse.AvailabilityStatus.fromApiString(json.optString("availability_status"));
        }
        if (!json.isNull("webview_url")) {
            mWebviewUrl = json.optString("webview_url");
        }
        if (!json.isNull("order_id")) {
            mOrderId = json.optString("order_id");
        }
        if (!json.isNull("cart")) {
            mCart = json.optString("cart");
        }
        if (!json.isNull("error_message")) {
            mErrorMessage = json.optString("error_message");
        }
        if (!json.isNull("ordering_info")) {
            mOrderingInfo = json.optString("ordering_info");
        }
        if (!json.isNull("platform_data")) {
            mPlatformData = json.optString("platform_data");
        }
        if (!json.isNull("web_view_url")) {
            mWebViewUrl = json.optString("web_view_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        if (mAvailabilityStatus != null) {
            json.put("availability_status", mAvailabilityStatus.apiString);
        }
        if (mWebviewUrl != null) {
            json.put("webview_url", mWebviewUrl);
        }
        if (mOrderId != null) {
            json.put("order_id", mOrderId);
        }
        if (mCart != null) {
            json.put("cart", mCart);
        }
        if (mErrorMessage != null) {
            json.put("error_message", mErrorMessage);
        }
        if (mOrderingInfo != null) {
            json.put("ordering_info", mOrderingInfo);
        }
        if (mPlatformData != null) {
            json.put("platform_data", mPlatformData);
        }
        if (mWebViewUrl != null) {
            json.put("web_view_url", mWebViewUrl);
        }
        return json;
    }
}
