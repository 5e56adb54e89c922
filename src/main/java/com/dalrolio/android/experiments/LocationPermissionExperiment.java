/*
 * Runs a local experiment with four cohorts whose pickCohort weights only animated_a, while the
 * base class defaults to status_quo_not_animated_a. isEnabled groups the two animated cohorts.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.collections.MapBuilder;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.Map;
import java.util.Random;

public final class LocationPermissionExperiment extends LocalExperiment {
    /**
     * Cohorts for the experiment
     */
    public enum Cohort {
        animated_a,
        animated_b,
        status_quo_not_animated_a,
        status_quo_not_animated_b
    }

    /**
     * Constructor for the default cohort
     */
    public LocationPermissionExperiment() {
        super("growth.android.animated_location_permission", LocationPermissionExperiment.Cohort.class, LocationPermissionExperiment.Cohort.status_quo_not_animated_a);
    }

    @Override
    protected Enum pickCohort() {
        // Only animated_a is put into the map, with weight 100; the other three cohorts are absent
        // from the bucketing.
        final Map<Cohort, Integer> bucketing = new MapBuilder<Cohort, Integer>();
        bucketing.put(Cohort.animated_a, 100);

        final WeightedRandomSelector<Cohort> sampler = new WeightedRandomSelector<Cohort>(bucketing, new Random());
        return sampler.select();
    }

    /**
     * True in the two animated cohorts.
     */
    public boolean isEnabled() {
        // True for animated_a or animated_b. The default status_quo_not_animated_a gives false.
        return isAnyCohort(Cohort.animated_a, Cohort.animated_b);
    }
}
