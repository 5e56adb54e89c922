/*
 * Carries an order's id, message, pending flag and status between screens by way of a Bundle.
 * saveToBundle stores the instance under a fixed extra key. fromBundle reads it back and falls
 * back to an empty instance when the key is absent, so it never returns null. The status is not a
 * constructor argument and is set afterwards through setStatus.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class OrderStatusViewModel extends _OrderStatusViewModel implements BundleSaveable {

    private OrderStatusViewModel() {
    }

    /**
     * Does not set mStatus; callers supply it through setStatus.
     */
    public OrderStatusViewModel(String orderId, String message, boolean isPending) {
        mOrderId = orderId;
        mMessage = message;
        mIsPending = isPending;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // This key is shared with fromBundle; both must use the same string.
        outState.putParcelable("extra.order_status_view_model", this);
    }

    public static final Parcelable.Creator<OrderStatusViewModel> CREATOR = new Parcelable.Creator<OrderStatusViewModel>() {

        @Override
        public OrderStatusViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public OrderStatusViewModel[] newArray(int size) {
            return createArray(size);
        }

        public OrderStatusViewModel[] createArray(int size) {
            return new OrderStatusViewModel[size];
        }

        public OrderStatusViewModel readModel(Parcel parcel) {
            OrderStatusViewModel model = new OrderStatusViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    public static OrderStatusViewModel fromBundle(Bundle bundle) {
        OrderStatusViewModel model = bundle.getParcelable("extra.order_status_view_model");
        // A bundle without the key yields a model from the private constructor, with all fields
        // left at the parent's defaults.
        if (model == null) {
            model = new OrderStatusViewModel();
        }
        return model;
    }

    public void setStatus(OrderStatus status) {
        mStatus = status;
    }
}
