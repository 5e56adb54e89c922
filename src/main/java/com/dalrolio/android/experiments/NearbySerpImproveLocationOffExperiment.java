/*
 * Runs a local two-cohort experiment whose weighted pick puts all weight on status_quo, which is
 * also the default.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class NearbySerpImproveLocationOffExperiment extends LocalExperiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public NearbySerpImproveLocationOffExperiment() {
        super("nearby_serp_improve_location_off_experiment1", Cohort.class, Cohort.status_quo);
    }

    @Override
    protected Enum pickCohort() {
        Map<Cohort, Integer> bucketing = new HashMap<Cohort, Integer>();
        // status_quo holds the full 100 of the weight and enabled holds 0.
        bucketing.put(Cohort.status_quo, 100);
        bucketing.put(Cohort.enabled, 0);
        WeightedRandomSelector<Cohort> sampler = new WeightedRandomSelector<Cohort>(bucketing, new Random());
        return sampler.select();
    }
}
