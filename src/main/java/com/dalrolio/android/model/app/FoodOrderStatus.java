/*
 * Describes what is shown for a food order's status: status and interval labels, a date, a warning
 * banner, action buttons, information rows, a contact prompt, and whether service happens at the
 * business or at the customer. FoodOrderStatusBase holds the fields. This final class adds the
 * VerticalOption enum and getters that read the base fields directly. Restoring from a parcel uses
 * the empty constructor followed by readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A status of an order.
 */
public final class FoodOrderStatus extends FoodOrderStatusBase {

    public static enum VerticalOption {
        AT_BUSINESS("at_business"),
        AT_CUSTOMER("at_customer");

        public String apiString;
        VerticalOption(String value) {
            apiString = value;
        }
        
        /**
         * Unknown or null API strings return null. This enum uses the same strings as
         * FulfillmentInfo.VerticalOption but is a separate type, so values have to be converted
         * through apiString, not cast.
         */
        public static VerticalOption fromApiString(String value) {
            for (VerticalOption op : values()) {
                if (op.apiString.equals(value)) {
                    return op;
                }
            }
            return null;
        }
    }

    public FoodOrderStatus(OrderStatusLabel orderStatus,
            OrderStatusLabel orderInterval, OrderStatusDate orderDate,
            OrderWarningBanner orderWarningBanner,
            List<FoodOrderStatusActionButton> actionButtonList,
            List<OrderInformationRow> ordeInformationRows, InfoBanner promptContactForService,
            VerticalOption verticalOption) {
        super(orderStatus, orderInterval, orderDate,
                orderWarningBanner, actionButtonList,
                ordeInformationRows, promptContactForService, verticalOption);
    }

    public FoodOrderStatus() {
        // For the parcelable.CREATOR
    }

    @Override
    public OrderStatusLabel getOrderInterval() {
        // Reads the protected base field instead of calling super, so it returns whatever the
        // constructor or readFromParcel last stored.
        return mOrderInterval;
    }

    @Override
    public OrderStatusDate getOrderDate() {
        return mOrderDate;
    }

    @Override
    public OrderStatusLabel getOrderStatus() {
        return mOrderStatus;
    }

    @Override
    public InfoBanner getPromptContactForService() {
        return mPromptContactForService;
    }

    @Override
    public VerticalOption getVerticalOption() {
        return mVerticalOption;
    }

    public static final Parcelable.Creator<FoodOrderStatus> CREATOR = new Parcelable.Creator<FoodOrderStatus>() {
        @Override
        public FoodOrderStatus createFromParcel(Parcel in) {
            // The empty instance has no fields set until readFromParcel fills them from the
            // parcel.
            FoodOrderStatus object = new FoodOrderStatus();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FoodOrderStatus[] newArray(int size) {
            return new FoodOrderStatus[size];
        }
    };

}
