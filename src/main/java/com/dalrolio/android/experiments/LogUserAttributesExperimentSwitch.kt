/*
 * Cohort experiment with a fixed key that defaults to Disable, with isEnabled reducing the current
 * cohort to a Boolean.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

class LogUserAttributesExperimentSwitch : ExperimentSwitch<LogUserAttributesExperimentSwitch.Cohort>(
    "growth.segex.android.log_user_attributes_experiment_switch_v1",
    Cohort::class.java,
    Cohort.Disable
) {

    /**
     * Returns true only for Enable, so Disable gives false.
     */
    fun isEnabled(): Boolean {
        return getCohort() == Cohort.Enable
    }

    enum class Cohort {
        Enable,
        Disable
    }
}
