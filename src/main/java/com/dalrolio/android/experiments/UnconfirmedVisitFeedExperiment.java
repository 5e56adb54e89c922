/*
 * Declares a remote experiment that defaults to status_quo and exposes isFeedEnabled.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class UnconfirmedVisitFeedExperiment extends RemoteExperiment<UnconfirmedVisitFeedExperiment.Cohort> {

    public enum Cohort {
        status_quo,
        whitelist,
        enabled
    }

    public UnconfirmedVisitFeedExperiment() {
        super("contributions.unconfirmed_visit_feed", Cohort.class, Cohort.status_quo);
    }

    public final boolean isFeedEnabled() {
        // True in the enabled or whitelist cohort and false in status_quo.
        return isInCohort(Cohort.enabled) || isInCohort(Cohort.whitelist);
    }
}
