/*
 * Parcelable food attribute. Its public constructor turns the color string into a TextColor before
 * handing id, label and color to the base class, while the CREATOR restores a blank instance
 * through readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @see FoodAttributeBase
 */
public class PlatformFoodAttribute extends FoodAttributeBase {
    public static final Parcelable.Creator<PlatformFoodAttribute> CREATOR = new Parcelable.Creator<PlatformFoodAttribute>() {
        @Override
        public PlatformFoodAttribute[] newArray(final int size) {
            return new PlatformFoodAttribute[size];
        }

        @Override
        public PlatformFoodAttribute createFromParcel(final Parcel in) {
            PlatformFoodAttribute platformFoodAttribute = new PlatformFoodAttribute();
            platformFoodAttribute.readFromParcel(in);
            return platformFoodAttribute;
        }

    };

    private PlatformFoodAttribute() {
    }

    /**
     * A color the enum does not know, or a null color, becomes a null TextColor here, and no error
     * is raised.
     */
    public PlatformFoodAttribute(final String id, final String label, final String color) {
        super(id, label, TextColor.fromApiString(color));
    }

    public enum TextColor {
        GREEN_REGULAR("GREEN_REGULAR");

        public String apiString;

        TextColor(final String apiString) {
            this.apiString = apiString;
        }

        /**
         * With a single constant, only the exact string "GREEN_REGULAR" matches; anything else
         * gives null.
         */
        public static TextColor fromApiString(String color) {
            for (TextColor c : values()) {
                if (c.apiString.equals(color)) {
                    return c;
                }
            }
            return null;
        }
    }
}
