/*
 * Picks a cohort in two stages: it first checks the user's cohort in the separate
 * nearbyGenericCarouselsSwimlane experiment, and only then draws at random. The result therefore
 * depends on that swimlane assignment when pickCohort runs.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

import java.util.HashMap;
import java.util.Random;

public final class NearbyDiscoveryCarouselExperiment extends Experiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public NearbyDiscoveryCarouselExperiment() {
        super("nearby_discovery_carousel_experiment_rerollout_1", Cohort.class);
    }

    @Override
    public final Enum pickCohort() {
        // Only users in the discovery swimlane can be rolled into this experiment
        if (!Experiments.nearbyGenericCarouselsSwimlane.isInCohort(NearbyGenericCarouselsSwimlaneExperiment.Cohort.discovery)) {
            return Cohort.status_quo;
        }
        // Weights are 10 for enabled against 90 for status_quo, a total of 100.
        HashMap hashMap = new HashMap();
        hashMap.put(Cohort.enabled, 10);
        hashMap.put(Cohort.status_quo, 90);
        return (Cohort) new com.dalrolio.android.random.WeightedRandomSelector(hashMap, new Random()).select();
    }
}
