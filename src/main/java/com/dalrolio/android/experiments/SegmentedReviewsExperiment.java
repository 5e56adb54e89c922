/*
 * Declares the segmented reviews experiment with two cohorts, status_quo and enabled, passing
 * status_quo to the base constructor alongside its key.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class SegmentedReviewsExperiment extends Experiment<SegmentedReviewsExperiment.Cohort> {
    public SegmentedReviewsExperiment() {
        super("rx.android.segmented_reviews", Cohort.class, Cohort.status_quo);
    }

    public enum Cohort {status_quo, enabled}
}
