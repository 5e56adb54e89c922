/*
 * Two cohort constants, each holding a fixed lowercase string in value.
 */
package com.dalrolio.android.experiments.searchexperiments

enum class EmptySuggestRedesignExperimentCohorts(val value: String) {
    STATUS_QUO("status_quo"),
    SECTIONED_REDESIGN("sectioned_redesign"),
}
