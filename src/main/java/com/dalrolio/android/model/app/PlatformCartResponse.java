/*
 * Holds a cart response that Android can parcel. The CREATOR fills a blank instance from a Parcel,
 * isValid decides whether the menu and cart parts are usable, and AvailabilityStatus turns the
 * API's status string into a constant.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformCartResponse extends PlatformCartResponseBase {
    public static final Parcelable.Creator<PlatformCartResponse> CREATOR = new Parcelable.Creator<PlatformCartResponse>() {
        @Override
        public PlatformCartResponse[] newArray(final int size) {
            return new PlatformCartResponse[size];
        }

        @Override
        public PlatformCartResponse createFromParcel(final Parcel in) {
            PlatformCartResponse platformCartResponse = new PlatformCartResponse();
            platformCartResponse.readFromParcel(in);
            return platformCartResponse;
        }

    };

    /**
     * Checks from the outside in, so the && chain stops at the first null and never calls a getter
     * on a null object. For example, a response whose menu data is present but whose cart details
     * are null returns false without reaching getItems.
     */
    public static boolean isValid(final PlatformCartResponse platformCartResponse) {
        return platformCartResponse != null && platformCartResponse.getMenuData() != null && platformCartResponse.getMenuData().getMenu() != null && platformCartResponse.getCartDetails() != null && platformCartResponse.getCartDetails().getItems() != null;
    }

    public PlatformCartResponse() {
    }

    public PlatformCartResponse(AvailabilityStatus availabilityStatus, OrderingMenuData menuData, CartDetails cartDetails, final String message, String webviewUrl, String orderId) {
        super(availabilityStatus, menuData, cartDetails, message, webviewUrl, orderId);
    }

    /**
     * These getters are marked final so subclasses cannot change what they return; each one simply
     * returns the base class value.
     */
    @Override
    public final CartDetails getCartDetails() {
        return super.getCartDetails();
    }

    @Override
    public final OrderingMenuData getMenuData() {
        return super.getMenuData();
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }

    public enum AvailabilityStatus {
        AVAILABLE_FOR_WEBVIEW("available_for_webview"),
        AVAILABLE_FOR_NATIVE("available_for_native"),
        UNAVAILABLE_FOR_ADDRESS("unavailable_for_address"),
        UNAVAILABLE("unavailable");

        public String apiString;

        AvailabilityStatus(String str) {
            apiString = str;
        }

        /**
         * Matches the lowercase API string exactly, so "AVAILABLE" or null both yield null.
         */
        public static AvailabilityStatus fromApiString(String input) {
            for (AvailabilityStatus c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }
}
