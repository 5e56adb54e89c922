/*
 * Defines four cohorts; valueOf matches only their exact lowercase names.
 */
package com.dalrolio.android.experiments.bunsen

enum class RelevantPlahFiltersCohort {
    status_quo,
    prioritize_service_offering_filters,
    expandable_group_filters,
    prioritize_featured_filters
}
