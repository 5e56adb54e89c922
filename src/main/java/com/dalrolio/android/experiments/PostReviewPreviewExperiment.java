/*
 * Declares a four-cohort experiment whose default cohort can be chosen by code in the same
 * package. isPreviewEnabled groups the two previewing cohorts.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class PostReviewPreviewExperiment extends Experiment<PostReviewPreviewExperiment.Cohort> {

    /**
     * Package-private, so code in the same package can pick another default; the public
     * constructor passes status_quo.
     */
    PostReviewPreviewExperiment(Cohort defaultCohort) {
        super("contributions.android.post_review_YNRA", Cohort.class, defaultCohort);
    }

    /**
     * Constructor for the default cohort
     */
    public PostReviewPreviewExperiment() {
        this(Cohort.status_quo);
    }

    /**
     * Returns true if the cohort is status_quo or preview_wide_cards.
     */
    public boolean isPreviewEnabled() {
        // True for status_quo, which is also the public default, and for preview_wide_cards; both
        // no_preview cohorts give false.
        return getCohort() == Cohort.status_quo || getCohort() == Cohort.preview_wide_cards;
    }

    public static enum Cohort {
        status_quo,
        preview_wide_cards,
        no_preview_small_cards,
        no_preview_wide_cards
    }
}
