/*
 * Names the three cohorts of the review summary experiment, one being the status quo.
 */
package com.dalrolio.android.experiments.bunsen

enum class ReviewSummaryExperimentCohort {
    STATUS_QUO,
    BLACK_RATING,
    BLUE_RATING,
}
