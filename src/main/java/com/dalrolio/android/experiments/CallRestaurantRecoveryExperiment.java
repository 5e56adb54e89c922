/*
 * Declares a remote experiment under the given key with two cohorts, passing the enum class and
 * the status-quo button cohort as the default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class CallRestaurantRecoveryExperiment extends RemoteExperiment<CallRestaurantRecoveryExperiment.Cohort> {
    public enum Cohort {
        call_the_restaurant_recovery_button_status_quo,
        call_the_restaurant_recovery_button_enabled
    }

    public CallRestaurantRecoveryExperiment() {
        super("dinerx.android.call_the_restaurant_recovery_button", Cohort.class, Cohort.call_the_restaurant_recovery_button_status_quo);
    }
}
