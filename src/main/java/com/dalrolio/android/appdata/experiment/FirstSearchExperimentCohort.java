/*
 * The three cohorts of the onboarding-search experiment.
 */
package com.dalrolio.android.appdata.experiment;

public enum FirstSearchExperimentCohort {
    no_search_step, search_step_ready, search_step_pick
}
