package com.dalrolio.android.model.bizclaim.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * What the claim's password step holds: the claim's business (the claim intents'
 * "extra.business") and the passwords typed, read back from a saved state under the same keys.
 */
public class BizClaimAppData {

    private static final String EXTRA_BUSINESS = "extra.business";
    private static final String KEY_OLD_PASSWORD = "old_password";
    private static final String KEY_NEW_PASSWORD = "new_password";
    private static final String KEY_CONFIRM_PASSWORD = "confirm_password";

    public final String businessId;
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;

    public BizClaimAppData(String businessId) {
        this.businessId = businessId;
    }

    public static BizClaimAppData fromIntent(Intent intent) {
        return new BizClaimAppData(intent.getStringExtra(EXTRA_BUSINESS));
    }

    public static BizClaimAppData fromBundle(Bundle bundle) {
        BizClaimAppData data = new BizClaimAppData(bundle.getString(EXTRA_BUSINESS));
        data.oldPassword = bundle.getString(KEY_OLD_PASSWORD);
        data.newPassword = bundle.getString(KEY_NEW_PASSWORD);
        data.confirmPassword = bundle.getString(KEY_CONFIRM_PASSWORD);
        return data;
    }
}
