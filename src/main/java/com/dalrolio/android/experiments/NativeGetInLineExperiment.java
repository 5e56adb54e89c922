/*
 * Declares one experiment by its key and cohort enum, passing status_quo to the base constructor
 * along with them.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class NativeGetInLineExperiment extends Experiment<NativeGetInLineExperiment.Cohort> {
    public NativeGetInLineExperiment() {
        super("nwdiner.android.native_get_in_line", NativeGetInLineExperiment.Cohort.class,
                Cohort.status_quo);
    }

    /**
     * True for both enabled and beta, since only status_quo is excluded.
     */
    public final boolean isNotStatusQuo() {
        return !isInCohort(Cohort.status_quo);
    }

    public enum Cohort {status_quo, enabled, beta}
}
