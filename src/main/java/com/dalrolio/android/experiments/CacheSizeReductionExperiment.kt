/*
 * Local experiment keyed by EXPERIMENT_NAME that splits users across three cache size cohorts,
 * with cache_size_status_quo passed to the base class as the default cohort.
 */
package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.LocalExperiment as BaseLocalExperiment
import com.dalrolio.android.random.WeightedRandomSelector as PercentageCohortBucket
import java.util.Random

class CacheSizeReductionExperiment : BaseLocalExperiment<CacheSizeReductionExperiment.Cohort>(EXPERIMENT_NAME, Cohort::class.java, Cohort.cache_size_status_quo) {
    enum class Cohort {
        cache_size_status_quo,
        cache_size_200,
        cache_size_150
    }

    // Weights are the percentage of users placed in each cohort.
    public override fun pickCohort(): Cohort {
        // The weights 34, 33 and 33 add up to 100. A new Random is built on each call, so repeated
        // calls can return different cohorts.
        return PercentageCohortBucket(mapOf(Cohort.cache_size_status_quo to 34,
                Cohort.cache_size_200 to 33,
                Cohort.cache_size_150 to 33), Random()).select()
    }

    companion object {
        val EXPERIMENT_NAME = "growth.android.cache_size_reduction"
    }
}
