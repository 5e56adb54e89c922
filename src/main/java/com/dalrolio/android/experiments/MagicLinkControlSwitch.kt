/*
 * Cohort experiment configured entirely by its caller, whose two cohort constants are spelled in
 * lowercase as enable and disable.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

class MagicLinkControlSwitch(
    name: String,
    cohortClass: Class<MagicLinkControlSwitch.Cohort>,
    defaultCohort: Enum<Cohort>
): ExperimentSwitch<MagicLinkControlSwitch.Cohort>(name, cohortClass, defaultCohort) {
    enum class Cohort {
        enable,
        disable
    }
}
