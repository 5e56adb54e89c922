/*
 * Experiment with a status quo and three labelling cohorts, built with status_quo as the third
 * base-class argument.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class MapLabelAnnotationsExperiment extends BaseExperiment<MapLabelAnnotationsExperiment.Cohort> {

    public MapLabelAnnotationsExperiment() {
        super("searchux.android.map_biz_name_category_labels_experiment", Cohort.class, Cohort.status_quo);
    }

    /**
     * Any cohort other than status_quo counts as enabled, so a cohort added to the enum is enabled
     * too.
     */
    public boolean isEnabled() {
        return !isInCohort(Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        name_cat_labels,
        name_cat_price_labels,
        zoomed_labels
    }
}
