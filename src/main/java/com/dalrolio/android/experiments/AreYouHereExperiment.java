/*
 * Experiment with two cohorts; the constructor hands the base class its key, the Cohort enum and
 * are_you_here_not_offered, and isEnabled is true only for are_you_here_offered.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class AreYouHereExperiment extends BaseExperiment<AreYouHereExperiment.Cohort> {

    public AreYouHereExperiment() {
        super("blt.android.are_you_here_biz_widget", Cohort.class, Cohort.are_you_here_not_offered);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.are_you_here_offered);
    }

    public static enum Cohort {
        are_you_here_not_offered,
        are_you_here_offered
    }
}
