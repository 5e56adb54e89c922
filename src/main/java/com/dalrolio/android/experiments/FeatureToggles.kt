package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.TwoBucketExperiment

/** Whether the projects workspace is on (its enabled cohort): projects open on their details page. */
class FeatureToggles(private val experiment: TwoBucketExperiment = TwoBucketExperiment("projects.workspace")) {
    fun isEnabled(): Boolean = experiment.isEnabled()
}
