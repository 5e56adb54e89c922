/*
 * Declares a three-cohort experiment defaulting to disabled, with one helper that groups its two
 * enabled cohorts.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class BackgroundLocationExperiment extends Experiment<BackgroundLocationExperiment.Cohort> {

    /**
     * Constructor for creating the new Experiment object
     */
    public BackgroundLocationExperiment() {
        super("mobile.background_location_track_android_v2", BackgroundLocationExperiment.Cohort.class, BackgroundLocationExperiment.Cohort.disabled);
    }


    public static enum Cohort {
        enabled_settings,
        enabled_opt_in,
        disabled,
    }

    /**
     * True for enabled_settings or enabled_opt_in. The default disabled cohort gives false.
     */
    public boolean isAnyOptInEnabled() {
        return isCohort(Cohort.enabled_settings) || isCohort(Cohort.enabled_opt_in);
    }
}
