/*
 * Declares the kill-switch cohort experiment under a fixed name, defaulting to disabled;
 * use_bunsen lets the remodeling experiment be read.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment

class HomeRemodelingKillSwitch :
    CohortExperiment<HomeRemodelingKillSwitch.Cohort>(EXPERIMENT_NAME, Cohort::class.java, Cohort.disabled) {

    enum class Cohort {
        disabled,
        use_bunsen,
    }

    companion object {
        const val EXPERIMENT_NAME =
            "dux.android.homepage.loading.should_use_apiv2_components"
    }
}
