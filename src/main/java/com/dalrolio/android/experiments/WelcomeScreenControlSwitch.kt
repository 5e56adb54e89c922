/*
 * Defines a cohort experiment with two cohorts, Enable and Disable, and passes the name, cohort
 * class and default cohort straight to CohortExperiment.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment

class WelcomeScreenControlSwitch(name: String, cohortClass: Class<Cohort>,
                                 defaultCohort: Cohort) : CohortExperiment<WelcomeScreenControlSwitch.Cohort>(name, cohortClass, defaultCohort) {
    enum class Cohort {
        Enable, Disable
    }
}
