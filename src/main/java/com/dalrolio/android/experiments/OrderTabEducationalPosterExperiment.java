package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * This experiment is to test the add of Order Tab Educational Screen Experiment
 */

public final class OrderTabEducationalPosterExperiment extends Experiment<OrderTabEducationalPosterExperiment.Cohort> {

    /**
     * Constructor for the default cohort
     */
    public OrderTabEducationalPosterExperiment() {
        // The default is status_quo_fixed, not plain status_quo. Each arm has a _fixed twin.
        super("txn.android.order_tab_educational_poster", Cohort.class, Cohort.status_quo_fixed);
    }

    /**
     * The set of cohorts we are testing in this experiment
     */
    public static enum Cohort {
        status_quo,
        status_quo_fixed,
        poster_v1,
        poster_v1_fixed,
        poster_v2,
        poster_v2_fixed
    }
}
