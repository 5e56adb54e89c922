/*
 * Lists experiment cohorts, each paired with its fixed string in stringVal.
 */
package com.dalrolio.android.experiments.bunsen

import androidx.annotation.Keep

@Keep
enum class BbnExperimentCohort(val stringVal: String) {
    STATUS_QUO("status_quo"),
    TREATMENT_1("enabled_treatment_1"),
    TREATMENT_2("enabled_treatment_2")
}
