/*
 * Declares an experiment defaulting to status_quo, plus five enabled cohorts whose names step down
 * from seven to three seconds. It adds no helper methods, so any use must compare cohorts
 * directly.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class SearchLocationTimeoutExperiment
        extends Experiment<SearchLocationTimeoutExperiment.Cohort> {

    /**
     * Constructor for the default cohort
     */
    public SearchLocationTimeoutExperiment() {
        super("searchux.android.search_location_timeout",
                SearchLocationTimeoutExperiment.Cohort.class,
                SearchLocationTimeoutExperiment.Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        enabled_7_seconds,
        enabled_6_seconds,
        enabled_5_seconds,
        enabled_4_seconds,
        enabled_3_seconds;
    }
}
