/*
 * Declares a locally assigned experiment whose pickCohort draws only among the four skip cohorts,
 * so none of the Google-button cohorts comes out of it.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class GoogleSignupButtonPlacementExperiment extends LocalExperiment {

    public enum Cohort {
        status_quo_no_google_button,
        status_quo_no_google_button_a2,
        google_button,
        google_button_email_continue,
        google_button_email_signup,
        google_button_blue_email_signup,
        google_button_all_white_email_signup,
        enable_skip,
        enable_skip_b2,
        disable_skip,
        disable_skip_b2
    }

    @Override
    public final Enum pickCohort() {
        Map<Enum, Integer> assignmentMap = new HashMap<Enum, Integer>();
        // The four weights are 25 each and add up to 100, so every skip cohort has the same share
        // of the draw.
        assignmentMap.put(Cohort.enable_skip, 25);
        assignmentMap.put(Cohort.enable_skip_b2, 25);
        assignmentMap.put(Cohort.disable_skip, 25);
        assignmentMap.put(Cohort.disable_skip_b2, 25);
        // A new unseeded Random is made on each call, so repeated calls can give different
        // cohorts.
        return (Cohort) new WeightedRandomSelector<>(assignmentMap, new Random()).select();
    }

    protected GoogleSignupButtonPlacementExperiment() {
        // Passes null for all three base-constructor arguments.
        super(null, null, null);
    }
}
