package com.dalrolio.android.experimentflags

import com.dalrolio.android.experimentparams.ExperimentParam

/** A feature flag: its experiment param key and the value used when none is served. */
class ExperimentFlag<T : Any>(val key: String, val defaultValue: T)

/** Whether the more tab shows the business app's badge. */
val b2bBadgeFlag = ExperimentFlag("consumer.b2b_badge", false)

/**
 * The flags of the experiments, resolved by [flagResolver]: a flag no experiment serves here takes
 * its default value.
 */
class ExperimentFlags(private val served: Map<String, Any> = emptyMap()) {

    val flagResolver = FlagResolver()

    inner class FlagResolver {
        fun resolve(param: ExperimentParam): FlagValue<Any> = FlagValue(served[param.key] ?: param.defaultValue)
    }
}
