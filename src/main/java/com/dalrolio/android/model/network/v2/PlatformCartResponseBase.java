package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformCartResponse}: its fields, Parcel and JSON forms. Edit PlatformCartResponse, not this file.
 */
public abstract class PlatformCartResponseBase implements Parcelable {

    protected OrderingMenuData mMenuData;
    protected String mMessage;
    protected String mWebviewUrl;
    protected String mOrderId;
    protected String mCart;
    protected String mErrorMessage;
    protected String mOrderingInfo;
    protected String mPlatformData;
    protected String mWebViewUrl;
    protected PlatformCartResponse.RecartStatus recartStatus;

    protected PlatformCartResponseBase() {
        super();
    }

    public OrderingMenuData getMenuData() {
        return mMenuData;
    }

    public String getMessage() {
        return mMessage;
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
        parcel.writeParcelable(mMenuData, 0);
        parcel.writeValue(mMessage);
        parcel.writeValue(mWebviewUrl);
        parcel.writeValue(mOrderId);
        parcel.writeValue(mCart);
        parcel.writeValue(mErrorMessage);
        parcel.writeValue(mOrderingInfo);
        parcel.writeValue(mPlatformData);
        parcel.writeValue(mWebViewUrl);
        parcel.writeSerializable(recartStatus);
    }

    public void readFromParcel(Parcel source) {
        mMenuData = source.readParcelable(OrderingMenuData.class.getClassLoader());
        mMessage = (String) source.readValue(String.class.getClassLoader());
        mWebviewUrl = (String) source.readValue(String.class.getClassLoader());
        mOrderId = (String) source.readValue(String.class.getClassLoader());
        mCart = (String) source.readValue(String.class.getClassLoader());
        mErrorMessage = (String) source.readValue(String.class.getClassLoader());
        mOrderingInfo = (String) source.readValue(String.class.getClassLoader());
        mPlatformData = (String) source.readValue(String.class.getClassLoader());
        mWebViewUrl = (String) source.readValue(String.class.getClassLoader());
        recartStatus = (PlatformCartResponse.RecartStatus) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("menu_data")) {
            mMenuData = OrderingMenuData.CREATOR.parse(json.getJSONObject("menu_data"));
        }
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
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
        if (!json.isNull("recart_status")) {
            recartStatus = PlatformCartResponse.RecartStatus.fromApiString(json.optString("recart_status"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMenuData != null) {
            json.put("menu_data", mMenuData.writeJSON());
        }
        if (mMessage != null) {
            json.put("message", mMessage);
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
        if (recartStatus != null) {
            json.put("recart_status", recartStatus.apiString);
        }
        return json;
    }
}
