/*
 * Decides whether the nearby diner carousel is shown by combining a server-side web experiment
 * with this local experiment. A cohort is drawn only for users whose nearby generic swimlane
 * experiment is in its waitlist cohort, and everyone else gets status_quo. isEnabled reads both
 * experiments at call time.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;
import com.dalrolio.android.appdata.experiment.BaseExperiment;
import com.dalrolio.android.featuretoggle.FeatureToggle;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Random;

public class NearbyDinerCarouselExperiment extends BaseExperiment implements FeatureToggle {

    public static enum Cohort {
        status_quo,
        enabled
    }

    public NearbyDinerCarouselExperiment() {
        super("nearby_diner_carousel_local_experiment_v3", Cohort.class, Cohort.status_quo);
    }

    @Override
    public boolean isEnabled() {
        Experiment webExperiment = Experiments.nearby_diner_carousel_web_experiment;
        // && binds tighter than ||, so a whitelisted web cohort turns the feature on whatever the
        // local cohort is. Otherwise the web cohort must be enabled and the local cohort must be
        // enabled too.
        return webExperiment.isInCohort(ThreeBucketExperiment.Cohort.whitelist)
                || webExperiment.isInCohort(ThreeBucketExperiment.Cohort.enabled) && isInCohort(Cohort.enabled);
    }

    @Override
    public Enum pickCohort() {

        Experiment parentExperiment = Experiments.nearby_generics_swimlane_experiment;
        if (parentExperiment.isInCohort(NearbyGenericCarouselsSwimlaneExperiment.Cohort.waitlist)) {
            HashMap<Cohort, Integer> cohortMap = new HashMap<Cohort, Integer>();
            // With weights of 100 to 0, all of the weight falls on enabled.
            cohortMap.put(Cohort.enabled, 100);
            cohortMap.put(Cohort.status_quo, 0);

            WeightedRandomSelector<Cohort> selector = new WeightedRandomSelector<Cohort>(cohortMap, new Random());
            return selector.select();
        }
        // Any other swimlane cohort keeps this experiment at status_quo.
        return Cohort.status_quo;
    }
}
