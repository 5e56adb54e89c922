package com.dalrolio.android.model.network;

/** A delivery address as the user types it: the street, the apartment and the ZIP code. */
public class PlatformAddress {
    private final String addressLine1;
    private final String addressLine2;
    private final String postalCode;

    public PlatformAddress(String addressLine1, String addressLine2, String postalCode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.postalCode = postalCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
