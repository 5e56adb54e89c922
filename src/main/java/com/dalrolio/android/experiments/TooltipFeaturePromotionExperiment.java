package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * Which feature a tooltip on the nearby screen's search bar promotes; status_quo shows none.
 */
public class TooltipFeaturePromotionExperiment extends Experiment<TooltipFeaturePromotionExperiment.Cohort> {

    public TooltipFeaturePromotionExperiment() {
        super("growth.android.tooltip_feature_promotion", Cohort.class, Cohort.status_quo);
    }

    public enum Cohort {
        status_quo,
        core_search,
        home_services,
        takeout_delivery,
        reservations,
        cash_back
    }
}
