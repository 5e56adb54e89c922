/*
 * Exposes whether the user is in the enabled cohort of the search health alert experiment,
 * computing it once and caching it.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.CohortExperiment

class SearchHealthAlertExperiment :
    CohortExperiment<SearchHealthAlertExperiment.Cohort>("searchux.android.search_health_alert", Cohort::class.java, Cohort.status_quo) {
    val isSearchHealthAlertEnabled: Boolean
        get() {
            // The second flag marks the cached value as valid, so isInCohort runs only once.
            if (!(isEnabled).second) {
                isEnabled = Pair(
                    isInCohort(Cohort.enabled),
                    true
                )
            }
            return (isEnabled).first
        }

    // first: cached result, second: whether the result has been computed
    private var isEnabled: Pair<Boolean, Boolean> = Pair(false, false)

    enum class Cohort {
        status_quo,
        enabled
    }
}
