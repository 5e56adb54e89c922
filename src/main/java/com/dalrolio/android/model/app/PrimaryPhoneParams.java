package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The claim's primary business phone step: the business and the number typed; kept in the saved
 * Bundle so that a recreated screen goes on with them.
 */
public class PrimaryPhoneParams implements BundleSaveable {

    public final String bizId;
    public String phone;

    public PrimaryPhoneParams(String bizId, String phone) {
        this.bizId = bizId;
        this.phone = phone;
    }

    public static PrimaryPhoneParams fromBundle(Bundle b) {
        return new PrimaryPhoneParams(b.getString("PrimaryPhoneParams.biz_id"), b.getString("PrimaryPhoneParams.phone"));
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putString("PrimaryPhoneParams.biz_id", bizId);
        b.putString("PrimaryPhoneParams.phone", phone);
    }
}
