/*
 * Runs a local experiment that picks its own cohort on the device from two cohorts, weighted 66 to
 * 34.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class BackButtonDeepLinkExperiment extends LocalExperiment {
    /**
     * Cohorts for the experiment
     */
    public enum Cohort {
        deeplink_status_quo,
        deeplink_change_back_button
    }

    public BackButtonDeepLinkExperiment() {
        // deeplink_status_quo is handed to the base class as the default cohort.
        super("growth.android.back_button_deeplink", Cohort.class, Cohort.deeplink_status_quo);
    }

    @Override
    protected Enum pickCohort() {
        // The weights sum to 100, so roughly two thirds of picks are deeplink_status_quo and one
        // third deeplink_change_back_button, assuming the selector draws in proportion to weight.
        final Map<Cohort, Integer> bucketing = new HashMap<Cohort, Integer>();
        bucketing.put(Cohort.deeplink_status_quo, 66);
        bucketing.put(Cohort.deeplink_change_back_button, 34);
        final WeightedRandomSelector<Cohort> sampler = new WeightedRandomSelector<Cohort>(bucketing, new Random());
        return sampler.select();
    }
}
