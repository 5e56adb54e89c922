/*
 * Three-cohort experiment built with status_quo as the third base-class argument; isEnabled is
 * true for enabled or whitelist and false for status_quo.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class NearbyYNRAExperiment extends BaseExperiment<NearbyYNRAExperiment.Cohort> {

    public NearbyYNRAExperiment() {
        super("contributions.android.nearby_ynra_v2", Cohort.class, Cohort.status_quo);
    }

    public boolean isEnabled() {
        return isInCohort(Cohort.enabled) || isInCohort(Cohort.whitelist);
    }

    public static enum Cohort {
        status_quo,
        whitelist,
        enabled
    }

}
