package com.dalrolio.android.model.bizclaim.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * What the claim's success step shows: the claim's business, whether the step tells that a
 * confirmation e-mail was sent, and whether the business owners' app is on the device. It reads
 * the extras of the step's intent (the claim intents' "extra.business" and
 * "extra.show_email_alert"), and a saved state under the same keys.
 */
public class ClaimSuccessModel {

    private static final String EXTRA_BUSINESS = "extra.business";
    private static final String EXTRA_SHOW_EMAIL_ALERT = "extra.show_email_alert";

    public final String businessId;
    public final boolean showEmailAlert;
    public boolean bizAppInstalled;

    public ClaimSuccessModel(String businessId, boolean showEmailAlert) {
        this.businessId = businessId;
        this.showEmailAlert = showEmailAlert;
    }

    public static ClaimSuccessModel fromIntent(Intent intent) {
        return new ClaimSuccessModel(intent.getStringExtra(EXTRA_BUSINESS),
                intent.getBooleanExtra(EXTRA_SHOW_EMAIL_ALERT, false));
    }

    public static ClaimSuccessModel fromBundle(Bundle bundle) {
        return new ClaimSuccessModel(bundle.getString(EXTRA_BUSINESS), bundle.getBoolean(EXTRA_SHOW_EMAIL_ALERT));
    }
}
