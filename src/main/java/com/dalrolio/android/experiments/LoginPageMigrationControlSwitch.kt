/*
 * Cohort experiment whose key, cohort class and default cohort all come from the caller and pass
 * unchanged to the superclass.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

class LoginPageMigrationControlSwitch(
    name: String,
    cohortClass: Class<LoginPageMigrationControlSwitch.Cohort>,
    defaultCohort: Enum<Cohort>
) : ExperimentSwitch<LoginPageMigrationControlSwitch.Cohort>(name, cohortClass, defaultCohort) {
    enum class Cohort {
        Enable,
        Disable
    }
}
