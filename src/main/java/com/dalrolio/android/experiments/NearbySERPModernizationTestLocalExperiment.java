/*
 * Experiment whose getCohort skips the base class lookup and returns getDefaultCohort, which is
 * status_quo, so enabled is never reported; the constructor also passes status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public class NearbySERPModernizationTestLocalExperiment extends Experiment {

    @Override
    public Enum getCohort() {
        return getDefaultCohort();
    }

    public NearbySERPModernizationTestLocalExperiment() {
        super("nearby_serp_modernization_test_experiment", Cohort.class, Cohort.status_quo);
    }

    protected Cohort getDefaultCohort() {
        return Cohort.status_quo;
    }

    public enum Cohort {
        status_quo,
        enabled
    }

}
