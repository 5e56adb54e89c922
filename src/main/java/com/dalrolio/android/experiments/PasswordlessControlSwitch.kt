/*
 * Cohort experiment configured by its caller, whose two cohort constants enable and disable are
 * named in lowercase.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

class PasswordlessControlSwitch(
    name: String,
    cohortClass: Class<PasswordlessControlSwitch.Cohort>,
    defaultCohort: Enum<Cohort>
) : ExperimentSwitch<PasswordlessControlSwitch.Cohort>(name, cohortClass, defaultCohort) {
    enum class Cohort {
        enable,
        disable
    }
}
