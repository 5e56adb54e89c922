package com.dalrolio.android.chaosactions

import com.dalrolio.android.featurelib.chaos.data.datasets.ChaosDatasetV1

/**
 * Resolves the value a dataset action sets (the rows its filters select, ...).
 */
interface ActionsResolver {
    /** The value [dataset] stands for. */
    fun resolve(dataset: ChaosDatasetV1): Any?
}
