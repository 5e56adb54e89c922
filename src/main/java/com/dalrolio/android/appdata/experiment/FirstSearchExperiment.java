/*
 * Binds the onboarding-search experiment name to its cohort enum, with no_search_step as the
 * default cohort.
 */
package com.dalrolio.android.appdata.experiment;

public class FirstSearchExperiment extends Experiment<FirstSearchExperimentCohort> {
    public FirstSearchExperiment() {
        super("mobile_android_search_onboarding", FirstSearchExperimentCohort.class, FirstSearchExperimentCohort.no_search_step);
    }
}
