/*
 * Declares the new media grid experiment with four cohorts, passing new_media_grid_v1_status_quo
 * to the base constructor with its key.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class NewMediaGridExperiment extends Experiment<NewMediaGridExperiment.Cohort> {
    public NewMediaGridExperiment() {
        super("rx.android.new_media_grid_v1", NewMediaGridExperiment.Cohort.class,
                Cohort.new_media_grid_v1_status_quo);
    }

    /**
     * True for the enabled or whitelist cohort only; status_quo and status_quo_aa both give false,
     * so callers treat those two alike.
     */
    public final boolean isEnabledOrWhitelisted() {
        return isInCohort(Cohort.new_media_grid_v1_enabled)
                || isInCohort(Cohort.new_media_grid_v1_whitelist);

    }

    public enum Cohort {
        new_media_grid_v1_status_quo,
        new_media_grid_v1_status_quo_aa,
        new_media_grid_v1_enabled,
        new_media_grid_v1_whitelist
    }
}
