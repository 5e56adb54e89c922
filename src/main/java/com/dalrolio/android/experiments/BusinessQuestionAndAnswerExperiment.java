/*
 * Declares a remote experiment with two cohorts that defaults to status_quo and overrides
 * parseCohort to map the raw experiment string itself.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.RemoteExperiment;

public final class BusinessQuestionAndAnswerExperiment extends RemoteExperiment {

    public enum Cohort {
        status_quo,
        enabled
    }

    public BusinessQuestionAndAnswerExperiment() {
        super("contributions.android.business_question_and_answer_pilot", Cohort.class, Cohort.status_quo);
    }

    @Override
    public final Enum parseCohort(String activeExperiment) {
        // A null string gives status_quo; a string beginning with "status_quo", such as
        // "status_quo_2", also gives status_quo; any other string gives enabled.
        if (activeExperiment == null) {
            return Cohort.status_quo;
        }
        if (activeExperiment.startsWith(Cohort.status_quo.toString())) {
            return Cohort.status_quo;
        }
        return Cohort.enabled;
    }
}
