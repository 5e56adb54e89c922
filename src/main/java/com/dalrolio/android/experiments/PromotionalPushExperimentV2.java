/*
 * Declares a five-cohort experiment, a status quo plus four numbered cohorts, passed to the base
 * class with its key and promotional_push_status_quo. No helper here maps cohorts to an enabled
 * flag.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class PromotionalPushExperimentV2 extends BaseExperiment<PromotionalPushExperimentV2.Cohort> {

    public PromotionalPushExperimentV2() {
        super("growth.notifications.promotional_push_activity_v2", Cohort.class, Cohort.promotional_push_status_quo);
    }


    public static enum Cohort {
        promotional_push_status_quo,
        promotional_push_cohort_1,
        promotional_push_cohort_2,
        promotional_push_cohort_3,
        promotional_push_cohort_4
    }
}
