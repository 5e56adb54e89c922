/*
 * Defines a three-cohort experiment whose pickCohort passes WeightedRandomSelector weights of 0
 * for status_quo and status_quo_aa and 100 for enabled.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

import java.util.HashMap;
import java.util.Random;

public final class NearbyBlahCarouselExperiment extends Experiment {

    public enum Cohort {
        status_quo,
        status_quo_aa,
        enabled
    }

    public NearbyBlahCarouselExperiment() {
        super("nearby_blah_carousel_experiment_v4", Cohort.class);
    }

    @Override
    public final Enum pickCohort() {
        HashMap hashMap = new HashMap();
        // The zero-weight cohorts stay in the map and the enum, so they remain valid cohort
        // values.
        hashMap.put(Cohort.status_quo, 0);
        hashMap.put(Cohort.status_quo_aa, 0);
        hashMap.put(Cohort.enabled, 100);
        return (Cohort) new com.dalrolio.android.random.WeightedRandomSelector(hashMap, new Random()).select();
    }
}
