/*
 * Defines a two-cohort experiment keyed by its string identifier; pickCohort hands
 * WeightedRandomSelector a map giving status_quo and enabled equal weights of 50, with a fresh
 * Random on each call.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

import java.util.HashMap;
import java.util.Random;

public final class FoodDiscoveryExperiment extends Experiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public FoodDiscoveryExperiment() {
        super("rx.android.food_discovery_experiment_v4", Cohort.class);
    }

    @Override
    public final Enum pickCohort() {
        HashMap hashMap = new HashMap();
        hashMap.put(Cohort.status_quo, 50);
        hashMap.put(Cohort.enabled, 50);
        return (Cohort) new com.dalrolio.android.random.WeightedRandomSelector(hashMap, new Random()).select();
    }
}
