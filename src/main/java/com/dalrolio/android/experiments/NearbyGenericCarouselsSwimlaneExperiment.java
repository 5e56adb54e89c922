/*
 * Declares the swimlane experiment with discovery and waitlist cohorts; it has no pickCohort
 * override, so assignment comes from the Experiment base class.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

public final class NearbyGenericCarouselsSwimlaneExperiment extends Experiment<NearbyGenericCarouselsSwimlaneExperiment.Cohort> {

    public enum Cohort {
        discovery,
        waitlist
    }

    public NearbyGenericCarouselsSwimlaneExperiment() {
        super("nearby_carousels_swimlane_experiment", Cohort.class);
    }
}
