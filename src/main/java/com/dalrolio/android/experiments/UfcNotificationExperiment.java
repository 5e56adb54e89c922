/*
 * Declares a remote experiment under the given key with three cohorts, passing status_quo as the
 * default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class UfcNotificationExperiment extends RemoteExperiment<UfcNotificationExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        first_vote_only,
        first_vote_only_deanonymized
    }

    public UfcNotificationExperiment() {
        super("mobile_ufc_notification", Cohort.class, Cohort.status_quo);
    }
}
