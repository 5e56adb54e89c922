/*
 * Experiment built with status_quo as the third base-class argument; isEnabled negates the
 * status_quo check, so enabled, internal and any cohort added later all count as enabled.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

public class UserAnswerSolicitationsExperiment extends BaseExperiment<UserAnswerSolicitationsExperiment.Cohort> {

    public UserAnswerSolicitationsExperiment() {
        super("contributions.android.user_answer_solicitations", Cohort.class, Cohort.status_quo);
    }

    public boolean isEnabled() {
        return (!isInCohort(Cohort.status_quo));
    }

    public static enum Cohort {
        status_quo,
        enabled,
        internal
    }
}
