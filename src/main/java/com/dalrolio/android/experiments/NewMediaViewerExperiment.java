package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * This experiment tests the new business media viewer.
 */
public final class NewMediaViewerExperiment extends Experiment<NewMediaViewerExperiment.Cohort> {

    /**
     * Cohorts for the experiment
     */
    public enum Cohort {

        /**
         * The status quo.
         */
        new_business_media_viewer_v2_status_quo,

        /**
         * AA test cohort.
         */
        new_business_media_viewer_v2_status_quo_aa,

        /**
         * The new media viewer.
         */
        new_business_media_viewer_v2_enabled,

        /**
         * Whitelist.
         */
        new_business_media_viewer_v2_whitelist
    }

    /**
     * Constructor for the default cohort
     */
    public NewMediaViewerExperiment() {
        super("rx.android.new_business_media_viewer_v2", NewMediaViewerExperiment.Cohort.class, Cohort.new_business_media_viewer_v2_status_quo);
    }

    /**
     * Check if the new media viewer is enabled
     *
     * @return whether the new media viewer is enabled
     */
    public boolean isAnyViewerEnabled() {
        // The whitelist cohort counts as enabled, just like the enabled cohort. The status quo and
        // AA cohorts do not.
        return isCohort(Cohort.new_business_media_viewer_v2_enabled) || isCohort(Cohort.new_business_media_viewer_v2_whitelist);
    }
}
