/*
 * Three-cohort experiment declaration passing its key, the Cohort enum and status_quo to the base
 * class; no isEnabled helper is defined here.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class LightboxExperiment extends BaseExperiment<LightboxExperiment.Cohort> {

    public LightboxExperiment() {
        super("rx.android.lightbox", Cohort.class, Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        status_quo_aa_testing,
        enabled
    }
}
