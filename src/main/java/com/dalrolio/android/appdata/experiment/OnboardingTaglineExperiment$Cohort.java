/*
 * Three tagline cohorts, each storing a string formed by adding "_tagline" to its constant name,
 * which getCohortName returns.
 */
package com.dalrolio.android.appdata.experiment;

public enum OnboardingTaglineExperiment$Cohort {
    yelp_motto_control("yelp_motto_control_tagline"), 
    help_find_businesses("help_find_businesses_tagline"), 
    searching_business("searching_business_tagline");

    private final String mCohortName;

    private OnboardingTaglineExperiment$Cohort(String cohortName) {
        mCohortName = cohortName;
    }

    /**
     * Differs from name(): searching_business returns "searching_business_tagline", not
     * "searching_business".
     */
    public String getCohortName() {
        return mCohortName;
    }
}
