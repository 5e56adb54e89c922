/*
 * Three-cohort experiment declaration whose constructor passes its key, the Cohort enum and
 * status_quo to the base class; three_button and useful_button_only have no helper here.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class UfcButtonsOnBizPageExperiment extends BaseExperiment<UfcButtonsOnBizPageExperiment.Cohort> {

    public UfcButtonsOnBizPageExperiment() {
        super("contributions.android.ufc_buttons_on_biz_page_experiment", Cohort.class, Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        three_button,
        useful_button_only
    }

}
