package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The claim's update of the business phone: the business and the number typed; kept in the saved
 * Bundle so that a recreated screen goes on with them.
 */
public class UpdatePhoneParams implements BundleSaveable {

    public final String bizId;
    public String phone;

    public UpdatePhoneParams(String bizId, String phone) {
        this.bizId = bizId;
        this.phone = phone;
    }

    public static UpdatePhoneParams fromBundle(Bundle b) {
        return new UpdatePhoneParams(b.getString("UpdatePhoneParams.biz_id"), b.getString("UpdatePhoneParams.phone"));
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putString("UpdatePhoneParams.biz_id", bizId);
        b.putString("UpdatePhoneParams.phone", phone);
    }
}
