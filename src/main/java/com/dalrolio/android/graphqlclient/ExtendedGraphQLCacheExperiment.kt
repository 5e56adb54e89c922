package com.dalrolio.android.graphqlclient

import com.dalrolio.android.m10.e
import org.koin.core.component.KoinComponent

/**
 * An experiment used to run GraphQL cache experiments.
 */
internal class ExtendedGraphQLCacheExperiment(
    private val experiment: e)
    : KoinComponent {

    /**
     * Each cohort carries a Long value: 15 for the status quo and 60 for treatment A. Code that
     * reads the cohort uses this number rather than the ordinal.
     */
    enum class Cohort(val value: Long) {
        STATUS_QUO(15),
        TREATMENT_A(60);

        companion object
    }
}
