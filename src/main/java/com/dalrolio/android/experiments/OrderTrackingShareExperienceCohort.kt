package com.dalrolio.android.experiments

/**
 * Cohorts of the order tracking share experience experiment.
 */
enum class OrderTrackingShareExperienceCohort(val value: String) {
    /**
     * value holds the cohort name as it appears in experiment config.
     */
    STATUS_QUO("status_quo"),
    MSITE_EXPERIENCE("msite_experience"),
    PLAY_STORE_EXPERIENCE("play_store_experience"),
}
