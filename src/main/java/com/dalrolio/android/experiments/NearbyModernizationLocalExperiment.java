/*
 * Runs a local experiment with two cohorts; the pick is fixed to enabled, and status_quo serves
 * only as the default.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;

/**
 * Local experiment to test the modernized Nearby tab.
 */
public final class NearbyModernizationLocalExperiment extends LocalExperiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public NearbyModernizationLocalExperiment() {
        super("nearby_modernization_local_experiment_3", Cohort.class, Cohort.status_quo);
    }

    @Override
    protected Enum pickCohort() {
        // No randomness: every pick returns enabled.
        return Cohort.enabled;
    }
}
