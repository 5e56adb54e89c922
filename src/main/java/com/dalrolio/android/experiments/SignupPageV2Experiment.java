/*
 * Declares a locally assigned experiment that splits users between two old-signup cohorts and two
 * new-signup cohorts by weight.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class SignupPageV2Experiment extends LocalExperiment {

    public enum Cohort {
        status_quo_old_signup_a,
        status_quo_old_signup_b,
        new_signup_a,
        new_signup_b
    }

    @Override
    public final Enum pickCohort() {
        Map<Enum, Integer> assignmentMap = new HashMap<Enum, Integer>();
        // The weights add up to 100: the two status-quo cohorts hold 80 of it together and the two
        // new-signup cohorts 20, at 10 each.
        assignmentMap.put(Cohort.status_quo_old_signup_a, 40);
        assignmentMap.put(Cohort.status_quo_old_signup_b, 40);
        assignmentMap.put(Cohort.new_signup_a, 10);
        assignmentMap.put(Cohort.new_signup_b, 10);
        // A new unseeded Random is made on each call, so repeated calls can differ.
        return (Cohort) new WeightedRandomSelector<>(assignmentMap, new Random()).select();
    }

    protected SignupPageV2Experiment() {
        // Passes null for all three base-constructor arguments.
        super(null, null, null);
    }
}
