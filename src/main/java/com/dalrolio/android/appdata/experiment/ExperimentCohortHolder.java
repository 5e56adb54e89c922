package com.dalrolio.android.appdata.experiment;

/**
 * Holds the experiments read by cohort.
 */
public final class ExperimentCohortHolder {

    public static final FirstSearchExperiment firstSearch = new FirstSearchExperiment();

    private ExperimentCohortHolder() {
    }
}
