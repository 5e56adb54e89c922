package com.dalrolio.android.b60

import com.dalrolio.android.appdata.experiment.TwoBucketExperiment
import com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi

/** Whether a request is added to a project by asking for the business's connection (its enabled cohort). */
class ExperimentGate(
    @Suppress("UNUSED_PARAMETER") api: PhotoSuggestionsApi,
    private val experiment: TwoBucketExperiment = TwoBucketExperiment("projects.atp_request_connection")
) {
    val isEnabled: Boolean get() = experiment.isEnabled()
}
