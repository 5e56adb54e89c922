/*
 * Defines a two-cohort experiment on carousel visibility. The base class receives carousel_hidden
 * as its third argument. pickCohort draws a new cohort by weight, and isCarouselShown tests
 * membership in carousel_shown.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NearbyCollectionsCarouselExperiment extends Experiment<NearbyCollectionsCarouselExperiment.Cohort> {
    public enum Cohort {
        carousel_hidden,
        carousel_shown
    }

    public NearbyCollectionsCarouselExperiment() {
        super("growth.android.nearby_collections_carousel_experiment_2", Cohort.class, Cohort.carousel_hidden);
    }

    @Override
    public Cohort pickCohort() {
        final Map<Cohort, Integer> cohortWeights = new HashMap<Cohort, Integer>();
        cohortWeights.put(Cohort.carousel_hidden, 0);
        // With weights 0 and 100, all of the selection weight falls on carousel_shown.
        cohortWeights.put(Cohort.carousel_shown, 100);
        
        final Random random = new Random();
        return new WeightedRandomSelector<Cohort>(cohortWeights, random).select();
    }

    public boolean isCarouselShown() {
        return isInCohort(Cohort.carousel_shown);
    }
}
