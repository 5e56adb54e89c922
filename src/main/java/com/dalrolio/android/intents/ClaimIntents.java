package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

/**
 * The intents that start claiming a business.
 */
public final class ClaimIntents {

    private static final ClaimIntents INSTANCE = new ClaimIntents();

    private ClaimIntents() {
    }

    public static ClaimIntents instance() {
        return INSTANCE;
    }

    /**
     * The claim flow from its start, where the owner looks up the business to claim. The flow's
     * screen is named by class name until it joins the build.
     */
    public Intent createIntent(Context context) {
        return new Intent().setClassName(context, "com.dalrolio.android.bizonboard.BizClaimFlowActivity");
    }
}
