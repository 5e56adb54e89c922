/*
 * Experiment with disabled, enabled and internal cohorts, built with disabled as the third
 * base-class argument; isEnabled is true for enabled alone, so internal reports false.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class FoodTabExperiment extends BaseExperiment<FoodTabExperiment.Cohort> {

    public FoodTabExperiment() {
        super("txn.android.delivery_tab_v1", Cohort.class, Cohort.disabled);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.enabled);
    }

    public enum Cohort {
        disabled,
        enabled,
        internal
    }
}
