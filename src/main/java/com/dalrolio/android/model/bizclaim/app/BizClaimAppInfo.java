package com.dalrolio.android.model.bizclaim.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * The claim's extension step: the business claimed and the extension of its phone typed so far.
 */
public class BizClaimAppInfo {

    private final String mBusinessId;
    private String mPhoneExtension;

    public BizClaimAppInfo(String businessId, String phoneExtension) {
        mBusinessId = businessId;
        mPhoneExtension = phoneExtension;
    }

    public static BizClaimAppInfo fromIntent(Intent intent) {
        return new BizClaimAppInfo(intent.getStringExtra("extra.business"),
                intent.getStringExtra("phone_number_extension"));
    }

    public static BizClaimAppInfo fromBundle(Bundle bundle) {
        return new BizClaimAppInfo(bundle.getString("extra.business"), bundle.getString("phone_number_extension"));
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
    }
}
