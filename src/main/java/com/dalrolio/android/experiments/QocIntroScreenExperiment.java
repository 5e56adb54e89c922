/*
 * Declares three cohorts; its protected constructor passes null as the name, cohort class and
 * default cohort to Experiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class QocIntroScreenExperiment extends Experiment<QocIntroScreenExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        intro_with_image,
        no_intro
    }

    protected QocIntroScreenExperiment() {
        super(null, null, null);
    }
}
