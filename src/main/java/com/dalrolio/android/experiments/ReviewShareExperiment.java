/*
 * Declares a remote experiment under the given key with four cohorts, passing status_quo_1 as the
 * default to RemoteExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class ReviewShareExperiment extends RemoteExperiment<ReviewShareExperiment.Cohort> {

    public enum Cohort {
        status_quo_1,
        status_quo_2,
        enabled,
        whitelist
    }

    public ReviewShareExperiment() {
        super("contributions.android.review_share", Cohort.class, Cohort.status_quo_1);
    }
}
