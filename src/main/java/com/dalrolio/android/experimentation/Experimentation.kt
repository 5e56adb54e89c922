package com.dalrolio.android.experimentation

import com.dalrolio.android.experimentparams.ExperimentParam
import com.dalrolio.android.experimentsupplier.ExperimentSupplier

/**
 * Serves experiment params: a supplier of each param's current value.
 */
interface Experimentation {
    fun <T> getSupplier(param: ExperimentParam): ExperimentSupplier<T>
}
