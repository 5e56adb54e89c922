/*
 * Remote experiment keyed by EXPERIMENT_NAME with two cohorts, enable and disable, where disable
 * is passed to the base class as the default cohort.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.RemoteExperiment as BaseWebExperiment

class BizDiscoveryAdsPitchControlSwitch : BaseWebExperiment<BizDiscoveryAdsPitchControlSwitch.Cohort>(EXPERIMENT_NAME, Cohort::class.java, Cohort.disable) {
    enum class Cohort {
        enable,
        disable
    }

    companion object {
        const val EXPERIMENT_NAME = "growth.nux.android.biz_discovery_ads_pitch"
    }
}
