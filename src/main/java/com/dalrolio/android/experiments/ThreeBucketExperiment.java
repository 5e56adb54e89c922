/*
 * An experiment with three cohorts, status_quo, enabled and whitelist, that fixes its cohort class
 * and uses enabled as the default.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class ThreeBucketExperiment extends Experiment<ThreeBucketExperiment.Cohort> {

    public static enum Cohort {
        status_quo,
        enabled,
        whitelist
    }

    public ThreeBucketExperiment(String name) {
        super(name, Cohort.class, Cohort.enabled);
    }
}
