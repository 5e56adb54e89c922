/*
 * Cohorts of the services presence experiment, each paired with the string held in stringVal.
 */
package com.dalrolio.android.experiments

/**
 * Cohorts of the services presence experiment.
 */
enum class ServicesPresenceExperimentCohort(val stringVal: String) {
    STATUS_QUO("status_quo"),
    MORE_SCREEN_REFINED_CATEGORY("services_more_screen_refined_category"),
    SERP_REFINED_CATEGORY("services_serp_refined_category"),
}
