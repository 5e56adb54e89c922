package com.dalrolio.android.experiments

/**
 * Cohorts of the Android home feed experiment.
 */
enum class AndroidHomeFeedExperimentCohort(val stringVal: String) {
    /**
     * stringVal holds the cohort value as it appears in experiment config.
     */
    ENABLED("true"),
    DARK_LAUNCH("dark_launch"),
    DISABLED("false")
}
