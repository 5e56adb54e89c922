package com.dalrolio.android.claims;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents;

/**
 * Starts claiming a business: the claim flow's first step for that business.
 */
public final class ClaimIntentFactory {
    private static final ClaimIntentFactory INSTANCE = new ClaimIntentFactory();

    private ClaimIntentFactory() {
    }

    public static ClaimIntentFactory getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context, String businessId) {
        return BizClaimIntents.createIntent(BizClaimStep.VALUE_PROPOSITION, context, businessId);
    }
}
