package com.dalrolio.android.billing;

/**
 * Stand-in for the payment service that charges a deal's purchase (none runs here): no purchase is
 * paid.
 */
public final class DealBilling {

    private DealBilling() {
    }

    /** Charges quantity certificates of the deal's option; whether they were paid. */
    public static boolean purchase(String dealId, String dealOptionId, int quantity) {
        return false;
    }
}
