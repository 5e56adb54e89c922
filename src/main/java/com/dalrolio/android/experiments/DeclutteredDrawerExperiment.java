/*
 * Declares the decluttered-drawer experiment: its key, its three cohorts, and a pickCohort
 * override that passes a weight map of two cohorts to a WeightedRandomSelector.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Random;

public class DeclutteredDrawerExperiment extends LocalExperiment {
    public DeclutteredDrawerExperiment() {
        super("growth.android.decluttered_drawer_experiment", Cohort.class, Cohort.status_quo_full_drawer);
    }

    // Picks a cohort at random, weighted 90 to 10 in favour of the full drawer.
    @Override
    public Enum pickCohort() {
        HashMap hashMap = new HashMap();
        Cohort cohort = Cohort.status_quo_full_drawer;
        hashMap.put(cohort, Integer.valueOf(90));
        Cohort cohort2 = Cohort.enabled_decluttered_drawer;
        // no_cohort is left out of the weight map, so pickCohort can never return it, and a new
        // unseeded Random is created on each call.
        hashMap.put(cohort2, 10);
        WeightedRandomSelector selector = new WeightedRandomSelector(hashMap, new Random());
        return (Cohort) selector.select();
    }

    public enum Cohort {
        status_quo_full_drawer,
        enabled_decluttered_drawer,
        no_cohort
    }
}
