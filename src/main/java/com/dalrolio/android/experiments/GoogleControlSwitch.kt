/*
 * Experiment with two cohorts, enable and disable; the constructor casts the untyped class and
 * default cohort to this Cohort type before handing them to BaseExperiment.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.BaseExperiment

class GoogleControlSwitch(name: String, clazz: Class<*>, defaultCohort: Enum<*>) :
    BaseExperiment<GoogleControlSwitch.Cohort>(
        name,
        clazz as Class<GoogleControlSwitch.Cohort?>?,
        defaultCohort as GoogleControlSwitch.Cohort?
    ) {
    enum class Cohort {
        enable,
        disable
    }
}
