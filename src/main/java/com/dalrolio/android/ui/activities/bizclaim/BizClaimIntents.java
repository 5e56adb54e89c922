package com.dalrolio.android.ui.activities.bizclaim;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;

/**
 * The intents of the claim flow's steps for a business. The business id goes as "extra.business",
 * the extra the step screens read. Screens are named by class name.
 */
public final class BizClaimIntents {

    private BizClaimIntents() {
    }

    public static Intent createIntent(BizClaimStep step, Context context, String bizId) {
        return createIntent(step, context, bizId, false);
    }

    /** showEmailAlert: the step shows the alert that a confirmation e-mail was sent. */
    public static Intent createIntent(BizClaimStep step, Context context, String bizId, boolean showEmailAlert) {
        final String screen;
        switch (step) {
            case VALUE_PROPOSITION:
                screen = "com.dalrolio.android.ui.activities.bizclaim.valueproposition.ActivityValueProposition";
                break;
            case VERIFICATION:
                screen = "com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerification";
                break;
            case VERIFICATION_CALL:
                screen = "com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerificationCalling";
                break;
            default:
                // The success screen offers buying ads after a claim, so the ads steps open it too.
                screen = "com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimSuccess";
                break;
        }
        return new Intent().setClassName(context, screen)
                .putExtra("extra.business", bizId)
                .putExtra("extra.show_email_alert", showEmailAlert);
    }
}
