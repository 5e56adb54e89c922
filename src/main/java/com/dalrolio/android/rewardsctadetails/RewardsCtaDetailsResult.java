package com.dalrolio.android.rewardsctadetails;

import android.content.Intent;

/** What the cash-back details hand back: enrolled (newly or before), the offer claimed, or its claim failed. */
public class RewardsCtaDetailsResult {
    public final boolean enrolled;
    public final boolean newEnrollment;
    public final boolean activated;
    public final boolean activationFailure;

    public RewardsCtaDetailsResult(boolean enrolled, boolean newEnrollment, boolean activated, boolean activationFailure) {
        this.enrolled = enrolled;
        this.newEnrollment = newEnrollment;
        this.activated = activated;
        this.activationFailure = activationFailure;
    }

    public Intent toIntent() {
        return new Intent()
                .putExtra("result_enrolled", enrolled)
                .putExtra("result_new_enrollment", newEnrollment)
                .putExtra("result_activated", activated)
                .putExtra("result_activation_failure", activationFailure);
    }
}
