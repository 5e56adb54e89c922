/*
 * Declares a locally assigned experiment whose default is status_quo_bookmarks_tab_a1. pickCohort
 * draws only from the two rollout cohorts, while isEnabled checks for the three onboarding cohorts
 * instead, so a cohort returned by pickCohort is never one of the cohorts isEnabled accepts.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class CollectionsTabExperiment extends LocalExperiment {

    public enum Cohort {
        status_quo_bookmarks_tab_a1,
        status_quo_bookmarks_tab_a2,
        enabled_collections_tab_b1,
        enabled_collections_tab_b2,
        collections_tab_enabled_very_gentle_onboarding,
        collections_tab_enabled_gentle_onboarding,
        collections_tab_enabled_aggressive_onboarding,
        collections_tab_rollout_1,
        collections_tab_rollout_2
    }

    public CollectionsTabExperiment() {
        super("growth.android.collections_tab", Cohort.class, Cohort.status_quo_bookmarks_tab_a1);
    }

    @Override
    public final Enum pickCohort() {
        // Weighted split between the two rollout cohorts.
        Map<Enum, Integer> assignmentMap = new HashMap<Enum, Integer>();
        // Only these two cohorts carry a weight, and the weights are equal, so no other cohort can
        // come out of this draw.
        assignmentMap.put(Cohort.collections_tab_rollout_1, 50);
        assignmentMap.put(Cohort.collections_tab_rollout_2, 50);
        // A new unseeded Random is made on each call, so calling pickCohort twice can return
        // different cohorts.
        return (Cohort) new WeightedRandomSelector<>(assignmentMap, new Random()).select();
    }

    /**
     * True in the three cohorts that show collections in onboarding.
     */
    public boolean isEnabled() {
        return isAnyCohort(Cohort.collections_tab_enabled_very_gentle_onboarding,
                Cohort.collections_tab_enabled_gentle_onboarding, Cohort.collections_tab_enabled_aggressive_onboarding);
    }
}
