/*
 * An experiment whose getCohort always returns PlaceholderCohort.not_used, whatever name, cohort
 * class and default cohort are passed to the raw Experiment constructor.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class UndefinedCohortExperiment extends Experiment {

    public static enum PlaceholderCohort {
        not_used
    }

    public UndefinedCohortExperiment(String name, Class cohortClass, Enum defaultCohort) {
        super(name, cohortClass, defaultCohort);
    }

    @Override
    public final Enum getCohort() {
        return PlaceholderCohort.not_used;
    }
}
