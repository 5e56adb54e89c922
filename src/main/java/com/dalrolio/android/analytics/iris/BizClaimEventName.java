package com.dalrolio.android.analytics.iris;

import java.util.Locale;

/**
 * The steps of a business claim logged as the "event_name" of the claim flow's event
 * ({@link EventIri#BusinessClaimFlow}); the name is the constant's name in lower case.
 */
public enum BizClaimEventName {
    CLAIM_THIS_BUSINESS_TAP;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
