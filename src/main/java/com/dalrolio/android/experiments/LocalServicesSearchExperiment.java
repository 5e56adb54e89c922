package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.Experiment;

/**
 * Whether search is offered for local services as well as places: the nearby search bar's hint
 * names both.
 */
public class LocalServicesSearchExperiment extends Experiment<LocalServicesSearchExperiment.Cohort> {

    public LocalServicesSearchExperiment() {
        super("localservices.android.local_services_search", Cohort.class, Cohort.status_quo);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.enabled);
    }

    public enum Cohort {
        status_quo,
        enabled
    }
}
