/*
 * Parcelable CTA attribute whose text color arrives as an API string and is turned into a
 * one-value enum before reaching the base constructor. CREATOR rebuilds instances through the
 * private no-arg constructor, then readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformCTAAttribute extends BaseCTAAttribute {
    /**
     * Parcelable requires this static field; both callbacks delegate to the helpers below.
     */
    public static final Parcelable.Creator<PlatformCTAAttribute> CREATOR = new Parcelable.Creator() {
        @Override
        public PlatformCTAAttribute createFromParcel(Parcel in) {
            return createPlatformCTAAttribute(in);
        }

        @Override
        public PlatformCTAAttribute[] newArray(int size) {
            return createPlatformCTAAttributeArray(size);
        }

        public PlatformCTAAttribute[] createPlatformCTAAttributeArray(int size) {
            return new PlatformCTAAttribute[size];
        }

        public PlatformCTAAttribute createPlatformCTAAttribute(Parcel in) {
            // Starts empty so readFromParcel can populate every field.
            PlatformCTAAttribute platformCTAAttribute = new PlatformCTAAttribute();
            platformCTAAttribute.readFromParcel(in);
            return platformCTAAttribute;
        }
    };

    public enum TextColor {
        GREEN_REGULAR("GREEN_REGULAR");
        
        public String apiString;

        private TextColor(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Case-sensitive linear scan, so "green_regular" or null returns null, since equals runs
         * on the constant's string.
         */
        public static TextColor fromApiString(String apiString) {
            TextColor[] values = values();
            int length = values.length;
            int i = 0;
            TextColor textColor;
            while (i < length) {
                textColor = values[i];
                if (textColor.apiString.equals(apiString)) {
                    return textColor;
                }
                i++;
            }
            textColor = null;
            return textColor;
        }
    }

    public PlatformCTAAttribute(String title, String subtitle, String textColor) {
        // An unmatched color string hands null to the base class.
        super(title, subtitle, TextColor.fromApiString(textColor));
    }

    /**
     * Only CREATOR uses this.
     */
    private PlatformCTAAttribute() {
    }
}
