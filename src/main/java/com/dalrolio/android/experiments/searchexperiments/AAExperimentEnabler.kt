package com.dalrolio.android.experiments.searchexperiments

/**
 * Turns on an A/A experiment.
 */
interface AAExperimentEnabler {
    fun enableExperiment(experiment: SearchAAExperiment.AAExperiment)
}
