package com.dalrolio.android.appdata.experiment;

/**
 * An experiment with a control bucket and one test bucket; users outside it get status_quo.
 */
public final class TwoBucketExperiment extends Experiment<TwoBucketExperiment.Cohort> {

    public static enum Cohort {
        status_quo,
        enabled
    }

    public TwoBucketExperiment(String name) {
        super(name, Cohort.class, Cohort.status_quo);
    }

    /** Whether the user is in the test bucket. */
    public boolean isEnabled() {
        return isInCohort(Cohort.enabled);
    }
}
