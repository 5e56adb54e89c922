/*
 * Declares a remote experiment under the given key with four cohorts, passing the enum class and
 * status_quo as the default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class NativeOpportunityModalExperiment extends RemoteExperiment<NativeOpportunityModalExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        enabled,
        team_release,
        engineering_release
    }

    public NativeOpportunityModalExperiment() {
        super("txn.android.opportunity_modal", Cohort.class, Cohort.status_quo);
    }
}
