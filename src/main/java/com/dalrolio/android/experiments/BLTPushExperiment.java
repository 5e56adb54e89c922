/*
 * Two-cohort experiment declaration: it passes its key, the Cohort enum and blt_push_status_quo to
 * the base class and adds no logic of its own.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class BLTPushExperiment extends BaseExperiment<BLTPushExperiment.Cohort> {

    public BLTPushExperiment() {
        super("growth.notifications.blt_push_activity", Cohort.class, Cohort.blt_push_status_quo);
    }

    public static enum Cohort {
        blt_push_status_quo,
        blt_push_treatment
    }
}
