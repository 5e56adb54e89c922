/*
 * Two-cohort experiment built with status_quo as the third base-class argument; isEnabled negates
 * the status_quo check, so updated_pin_assets, or any cohort added later, reports true.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class MapMarkerUpdatesExperiment extends BaseExperiment<MapMarkerUpdatesExperiment.Cohort> {

    public MapMarkerUpdatesExperiment() {
        super("searchux.android.map_marker_updates_and_location_pin", Cohort.class, Cohort.status_quo);
    }

    public boolean isEnabled() {
        return !isInCohort(Cohort.status_quo);
    }

    public static enum Cohort {
        status_quo,
        updated_pin_assets
    }
}
