/*
 * Models an action link on an order-history entry: a button style, action data, label text, an
 * order reference and an action type, kept in OrderHistoryActionBase. The nested enums map API
 * strings to constants and give null for strings they do not list. Parcels are restored by the
 * public empty constructor followed by readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link for a user to act on an order history.
 */
public class OrderHistoryAction extends OrderHistoryActionBase {

    // Button style enum
    public static enum ButtonStyle {
        ACCENTED("accented"), REGULAR("regular");
        public String apiString;

        ButtonStyle(String value) {
            apiString = value;
        }

        /**
         * Case-sensitive exact match, so "regular" gives REGULAR but "REGULAR" or null gives null.
         */
        public static ButtonStyle fromApiString(String value) {
            for (ButtonStyle option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }

    public static enum Type {
        OPEN_ORDER_STATUS("open_order_status"),
        OPEN_PHONE_APP("open_phone_app"),
        OPEN_MENU("open_menu");
        public String apiString;

        Type(String value) {
            apiString = value;
        }

        /**
         * Only the three listed action types are recognised. A type the API adds later arrives
         * here as null.
         */
        public static Type fromApiString(String value) {
            for (Type option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }

    public OrderHistoryAction(ButtonStyle style,
            OrderHistoryActionData actionData, String text,
            String orderReference, Type type) {
        super(style, actionData, text, orderReference, type);
    }

    public OrderHistoryAction() {
        // For the Parcelable CREATOR
    }

    public static final Parcelable.Creator<OrderHistoryAction> CREATOR = new Parcelable.Creator<OrderHistoryAction>() {
        @Override
        public OrderHistoryAction createFromParcel(Parcel in) {
            OrderHistoryAction object = new OrderHistoryAction();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public OrderHistoryAction[] newArray(int size) {
            return new OrderHistoryAction[size];
        }
    };
}
