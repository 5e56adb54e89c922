/*
 * Declares an experiment by its name with four cohorts, and passes status_quo to the base
 * Experiment as the default cohort.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class AutoSwipePhotosExperiment extends Experiment<AutoSwipePhotosExperiment.Cohort> {
    /**
     * Constructor for the default cohort
     */
    public AutoSwipePhotosExperiment() {
        super("rx.android.autoswipe_photos", Cohort.class, Cohort.status_quo);
    }

    /**
     * Cohorts for the experiment
     */
    public static enum Cohort {
        status_quo,
        status_quo_aa,
        auto_swipe,
        whitelist
    }
}
