/*
 * Models a button shown on an order status screen, with an accent style, an action type, a label
 * and a url kept in ActionButtonBase. The two nested enums turn API strings into constants and
 * return null for any string they do not list. A parcel is restored through the public empty
 * constructor plus readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A button displayed on order status.
 */
public class FoodOrderStatusActionButton extends ActionButtonBase {

    public static enum Accent {
        ACCENTED("accented"),
        NOT_ACCENTED("not_accented");
        public String apiString;
        Accent(String value) {
            apiString = value;
        }

        /**
         * Exact match on apiString. For example, "accented" gives ACCENTED, while "Accented" or
         * null gives null.
         */
        public static Accent fromApiString(String value) {
            for (Accent option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }

    public static enum ActionType {
        OPEN_PHONE_APP("open_phone_app"),
        REMOVE_BANNERS("remove_banners");
        public String apiString;
        ActionType(String value) {
            apiString = value;
        }

        /**
         * Only the two listed strings match. Any other action type from the API becomes null,
         * which callers must handle.
         */
        public static ActionType fromApiString(String value) {
            for (ActionType option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }

    public FoodOrderStatusActionButton(Accent accent, ActionType type,
            String text, String url) {
        super(accent, type, text, url);
    }

    public FoodOrderStatusActionButton() {
        // For the Parcelable CREATOR
    }

    public static final Parcelable.Creator<FoodOrderStatusActionButton> CREATOR = new Parcelable.Creator<FoodOrderStatusActionButton>() {
        @Override
        public FoodOrderStatusActionButton createFromParcel(Parcel in) {
            FoodOrderStatusActionButton object = new FoodOrderStatusActionButton();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FoodOrderStatusActionButton[] newArray(int size) {
            return new FoodOrderStatusActionButton[size];
        }
    };
}
