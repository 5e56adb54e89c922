/*
 * Declares a remote experiment under the given key with four cohorts, passing the enum class and
 * status_quo as the default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class NativeOrderingInternalExperiment extends RemoteExperiment<NativeOrderingInternalExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        enabled,
        team_release,
        engineering_release
    }

    public NativeOrderingInternalExperiment() {
        super("txn.android.native_ordering_internal", Cohort.class, Cohort.status_quo);
    }
}
