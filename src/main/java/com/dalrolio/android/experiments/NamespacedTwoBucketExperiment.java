/*
 * A namespaced experiment with two cohorts, status_quo and enabled, built from one given cohort
 * that is passed on to NamespacedExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.namespacedexperiment.NamespacedExperiment;

public final class NamespacedTwoBucketExperiment extends NamespacedExperiment<NamespacedTwoBucketExperiment.Cohort> {

    public static enum Cohort {
        status_quo,
        enabled
    }

    public NamespacedTwoBucketExperiment(Cohort cohort) {
        super(cohort);
    }
}
