/*
 * Declares a remote experiment under the given key with three cohorts, passing status_quo as the
 * default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class NoDraftDialogExperiment extends RemoteExperiment<NoDraftDialogExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        enabled,
        whitelist
    }

    public NoDraftDialogExperiment() {
        super("contributions.android.no_draft_dialog", Cohort.class, Cohort.status_quo);
    }
}
