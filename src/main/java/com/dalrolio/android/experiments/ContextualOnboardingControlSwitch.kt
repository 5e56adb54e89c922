/*
 * Cohort experiment whose key, cohort enum class and default cohort Enable are all fixed in the
 * call to the superclass constructor.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment as ExperimentSwitch

/**
 * This experiment is for the Contextual Onboarding Experiment
 */
class ContextualOnboardingControlSwitch: ExperimentSwitch<ContextualOnboardingControlSwitch.Cohort>(
    "growth.uengage.android.contextual_onboarding_control_switch_v1",
    Cohort::class.java,
    Cohort.Enable
) {
    enum class Cohort {
        Enable,
        Disable
    }
}
