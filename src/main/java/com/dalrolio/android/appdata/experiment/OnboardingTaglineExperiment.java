/*
 * Assigns a tagline cohort lazily. The first getCohort call draws one through pickCohort and
 * caches it in mCohort. Later calls on the same instance return that cached cohort.
 */
package com.dalrolio.android.appdata.experiment;

import java.util.Random;

public class OnboardingTaglineExperiment extends Experiment {

    private Enum mCohort;

    public OnboardingTaglineExperiment() {
        super("onboarding_tagline", OnboardingTaglineExperiment$Cohort.class);
    }

    @Override
    public Enum getCohort() {
    	// The cache lives only in this instance and nothing here stores it, so a new instance may
    	// draw a different cohort.
    	if (mCohort == null) {
    	    mCohort = pickCohort();
    	}
    	return mCohort;
    }

    protected OnboardingTaglineExperiment$Cohort pickCohort() {
        Random r = new Random();
        // nextInt(6) gives 0 to 5. Values 0 to 3 pick the control cohort (4 in 6). 4 picks
        // help_find_businesses and 5 picks searching_business (1 in 6 each).
        int rand = r.nextInt(6);
        if (rand < 4) {
            return OnboardingTaglineExperiment$Cohort.yelp_motto_control;
        } else if (rand == 4) {
            return OnboardingTaglineExperiment$Cohort.help_find_businesses;
        }
        return OnboardingTaglineExperiment$Cohort.searching_business;
    }
}
