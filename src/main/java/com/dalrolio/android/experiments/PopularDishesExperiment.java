/*
 * Experiment over five cohorts, constructed with popular_dishes_nonallocated as the third
 * base-class argument rather than a status quo cohort.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class PopularDishesExperiment extends BaseExperiment<PopularDishesExperiment.Cohort> {

    public PopularDishesExperiment() {
        super("rx.android.popular_dishes_v2.1", Cohort.class, Cohort.popular_dishes_nonallocated);
    }

    /**
     * Only the promoted enabled and whitelist cohorts enable the feature; nonallocated and both
     * status quo cohorts do not.
     */
    public boolean isEnabled() {
        return isInCohort(Cohort.popular_dishes_promoted_enabled) || isInCohort(Cohort.popular_dishes_promoted_whitelist);
    }

    public static enum Cohort {
        popular_dishes_nonallocated,
        popular_dishes_promoted_status_quo_1,
        popular_dishes_promoted_status_quo_2,
        popular_dishes_promoted_enabled,
        popular_dishes_promoted_whitelist
    }
}
