/*
 * Declares a five-cohort experiment, a status quo plus four numbered cohorts, by passing its key,
 * the Cohort enum and hnb_push_status_quo to the base class; it has no isEnabled helper.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class HNBPushExperiment extends BaseExperiment<HNBPushExperiment.Cohort> {

    public HNBPushExperiment() {
        super("growth.notifications.hnb_push_activity", Cohort.class, Cohort.hnb_push_status_quo);
    }

    public static enum Cohort {
        hnb_push_status_quo,
        hnb_push_cohort_1,
        hnb_push_cohort_2,
        hnb_push_cohort_3,
        hnb_push_cohort_4
    }
}
