/*
 * Cohort experiment with a caller-supplied key, cohort class and default cohort, offering the
 * cohorts Enable and Disable.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

class PasskeyControlSwitch(
    name: String,
    cohortClass: Class<PasskeyControlSwitch.Cohort>,
    defaultCohort: Enum<Cohort>
) : ExperimentSwitch<PasskeyControlSwitch.Cohort>(name, cohortClass, defaultCohort) {
    enum class Cohort {
        Enable,
        Disable
    }
}
