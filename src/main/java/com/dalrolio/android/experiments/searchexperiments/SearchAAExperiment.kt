/*
 * Enables search A/A experiments by switching on the boolean supplier that each enum constant's
 * parameter maps to.
 */
package com.dalrolio.android.experiments.searchexperiments

import com.dalrolio.android.experimentation.Experimentation
import com.dalrolio.android.experimentparams.ExperimentParam
import com.dalrolio.android.experimentparams.SearchExperimentParams
import com.dalrolio.android.experimentsupplier.ExperimentSupplier
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode

class SearchAAExperiment : AAExperimentEnabler {

    /**
     * Looks up the supplier through the constant's Experimentation instance and sets it enabled;
     * calling this again sets the same value.
     */
    override fun enableExperiment(experiment: AAExperiment) {
        experiment.findExperiment().setEnabled(true)
    }

    enum class AAExperiment(private val param: ExperimentParam) : KoinComponent {
        EXPERIMENT_SUGGEST(SearchExperimentParams.suggestAAExperiment),
        EXPERIMENT_SERP_1(SearchExperimentParams.serp1AAExperiment),
        EXPERIMENT_SERP_2(SearchExperimentParams.serp2AAExperiment),
        EXPERIMENT_SERP_3(SearchExperimentParams.serp3AAExperiment),
        EXPERIMENT_MAP(SearchExperimentParams.mapAAExperiment);

        /**
         * Resolved from Koin on the first findExperiment call rather than when the enum is
         * created, so Koin must be started before then. SYNCHRONIZED lets only one thread run the
         * lookup for each constant.
         */
        private val experimentation: Experimentation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Experimentation>() }

        fun findExperiment(): ExperimentSupplier<Boolean> {
            return experimentation.getSupplier(param)
        }
    }
}
