/*
 * Defines a two-cohort reservation-carousel experiment; pickCohort gives enabled and status_quo
 * equal weights of 50 in the map passed to WeightedRandomSelector with a fresh Random.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

import java.util.HashMap;
import java.util.Random;

public final class NearbyReservationCarouselExperiment extends Experiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public NearbyReservationCarouselExperiment() {
        super("nearby_reservation_carousel_local_experiment_v1", Cohort.class);
    }

    @Override
    public final Enum pickCohort() {
        HashMap hashMap = new HashMap();
        hashMap.put(Cohort.enabled, 50);
        hashMap.put(Cohort.status_quo, 50);
        return (Cohort) new com.dalrolio.android.random.WeightedRandomSelector(hashMap, new Random()).select();
    }
}
