/*
 * Declares a two-cohort experiment built on CohortExperiment instead of Experiment, named by its
 * key and defaulting to status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public final class ReservationsStickyCtaExperiment extends CohortExperiment<ReservationsStickyCtaExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        sticky_cta_on_top
    }

    public ReservationsStickyCtaExperiment() {
        super(
                "dinerdisco.android.new_biz_page_sticky_cta",
                Cohort.class,
                Cohort.status_quo
        );
    }
}
