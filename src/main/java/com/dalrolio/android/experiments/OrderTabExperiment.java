/*
 * Declares the delivery-tab experiment with three cohorts; isEnabled checks only the enabled
 * cohort, not internal.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public class OrderTabExperiment extends Experiment<OrderTabExperiment.Cohort> {

    public enum Cohort {
        disabled,
        enabled,
        internal
    }

    public OrderTabExperiment() {
        super("txn.android.delivery_tab_v1", Cohort.class, Cohort.disabled);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.enabled);
    }

}
