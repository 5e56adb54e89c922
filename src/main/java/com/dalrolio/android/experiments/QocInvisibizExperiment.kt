/*
 * Experiment with three cohorts, a status quo and two enabled variants; the constructor casts the
 * untyped class and default cohort to this Cohort type for BaseExperiment.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.BaseExperiment

class QocInvisibizExperiment(name: String, clazz: Class<*>, defaultCohort: Enum<*>) :
    BaseExperiment<QocInvisibizExperiment.Cohort>(
        name,
        clazz as Class<QocInvisibizExperiment.Cohort?>?,
        defaultCohort as QocInvisibizExperiment.Cohort?
    ) {
    enum class Cohort {
        invisibiz_status_quo,
        invisibiz_enabled_a,
        invisibiz_enabled_b;
    }
}
