package com.dalrolio.android.model.bizclaim.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * What the claim's "you are almost there" step shows: the claim's business (the claim intents'
 * "extra.business", or a saved state under the same key) and whether the business owners' app is
 * on the device.
 */
public class ClaimAlmostThereModel {

    private static final String EXTRA_BUSINESS = "extra.business";

    public final String businessId;
    public boolean bizAppInstalled;

    public ClaimAlmostThereModel(String businessId) {
        this.businessId = businessId;
    }

    public static ClaimAlmostThereModel fromIntent(Intent intent) {
        return new ClaimAlmostThereModel(intent.getStringExtra(EXTRA_BUSINESS));
    }

    public static ClaimAlmostThereModel fromBundle(Bundle bundle) {
        return new ClaimAlmostThereModel(bundle.getString(EXTRA_BUSINESS));
    }
}
