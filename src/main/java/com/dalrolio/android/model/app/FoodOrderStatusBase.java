package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FoodOrderStatus}: its fields, Parcel and JSON forms. Edit FoodOrderStatus, not this file.
 */
public abstract class FoodOrderStatusBase implements Parcelable {

    protected OrderStatusLabel mOrderInterval;
    protected OrderStatusDate mOrderDate;
    protected OrderStatusLabel mOrderStatus;
    protected InfoBanner mPromptContactForService;
    protected FoodOrderStatus.VerticalOption mVerticalOption;
    protected OrderWarningBanner mOrderWarningBanner;
    protected List<FoodOrderStatusActionButton> mActionButtonList;
    protected List<OrderInformationRow> mOrdeInformationRows;

    protected FoodOrderStatusBase() {
        super();
    }

    protected FoodOrderStatusBase(OrderStatusLabel orderStatus, OrderStatusLabel orderInterval, OrderStatusDate orderDate, OrderWarningBanner orderWarningBanner, List<FoodOrderStatusActionButton> actionButtonList, List<OrderInformationRow> ordeInformationRows, InfoBanner promptContactForService, FoodOrderStatus.VerticalOption verticalOption) {
        this();
        mOrderStatus = orderStatus;
        mOrderInterval = orderInterval;
        mOrderDate = orderDate;
        mOrderWarningBanner = orderWarningBanner;
        mActionButtonList = actionButtonList;
        mOrdeInformationRows = ordeInformationRows;
        mPromptContactForService = promptContactForService;
        mVerticalOption = verticalOption;
    }

    public OrderStatusLabel getOrderInterval() {
        return mOrderInterval;
    }

    public OrderStatusDate getOrderDate() {
        return mOrderDate;
    }

    public OrderStatusLabel getOrderStatus() {
        return mOrderStatus;
    }

    public InfoBanner getPromptContactForService() {
        return mPromptContactForService;
    }

    public FoodOrderStatus.VerticalOption getVerticalOption() {
        return mVerticalOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mOrderInterval);
        parcel.writeValue(mOrderDate);
        parcel.writeValue(mOrderStatus);
        parcel.writeValue(mPromptContactForService);
        parcel.writeSerializable(mVerticalOption);
        parcel.writeValue(mOrderWarningBanner);
        parcel.writeValue(mActionButtonList);
        parcel.writeValue(mOrdeInformationRows);
    }

    public void readFromParcel(Parcel source) {
        mOrderInterval = (OrderStatusLabel) source.readValue(OrderStatusLabel.class.getClassLoader());
        mOrderDate = (OrderStatusDate) source.readValue(OrderStatusDate.class.getClassLoader());
        mOrderStatus = (OrderStatusLabel) source.readValue(OrderStatusLabel.class.getClassLoader());
        mPromptContactForService = (InfoBanner) source.readValue(InfoBanner.class.getClassLoader());
        mVerticalOption = (FoodOrderStatus.VerticalOption) source.readSerializable();
        mOrderWarningBanner = (OrderWarningBanner) source.readValue(OrderWarningBanner.class.getClassLoader());
        mActionButtonList = (List<FoodOrderStatusActionButton>) source.readValue(FoodOrderStatusActionButton.class.getClassLoader());
        mOrdeInformationRows = (List<OrderInformationRow>) source.readValue(OrderInformationRow.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("vertical_option")) {
            mVerticalOption = FoodOrderStatus.VerticalOption.fromApiString(json.optString("vertical_option"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVerticalOption != null) {
            json.put("vertical_option", mVerticalOption.apiString);
        }
        return json;
    }
}
