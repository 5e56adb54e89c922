package com.dalrolio.android.model.bizclaim.app;

import android.os.Bundle;

/**
 * The claim's verification by a call: the business, the number to call when the owner gave one
 * with an extension, and, once the call was asked for, the number called and what to do when it
 * rings.
 */
public class CallingInfo {

    private final String mBusinessId;
    private final String mPhoneExtension;
    private String mPhoneNumber;
    private String mInstructions;

    public CallingInfo(String businessId, String phoneExtension, String phoneNumber, String instructions) {
        mBusinessId = businessId;
        mPhoneExtension = phoneExtension;
        mPhoneNumber = phoneNumber;
        mInstructions = instructions;
    }

    public static CallingInfo fromBundle(Bundle bundle) {
        return new CallingInfo(bundle.getString("calling.business"), bundle.getString("calling.extension"),
                bundle.getString("calling.phone"), bundle.getString("calling.instructions"));
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public void setCall(String phoneNumber, String instructions) {
        mPhoneNumber = phoneNumber;
        mInstructions = instructions;
    }
}
