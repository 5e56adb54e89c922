package com.dalrolio.android.experiments

import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.featuretoggle.FeatureToggle
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * This experiment is for controlling the navigation and sections of the biz page.
 */
class BizBetterNavigationExperiment : KoinComponent, FeatureToggle {

    // region Experiment

    private val bunsen: Bunsen by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(Bunsen::class, null, null)
    }

    private val experimentCohort by lazy {
        // Read once on first access and cached for the object's lifetime, so later param changes
        // are not seen.
        val input = bunsen.getStringParam(StringParam.BIZ_DETAILS_BETTER_NAVIGATION)
        // Any value that matches no cohort string, including an unknown variant, falls back to
        // STATUS_QUO.
        AcceptableCohorts.values().firstOrNull {
            it.stringVal == input
        } ?: AcceptableCohorts.STATUS_QUO

    }

    override val isEnabled: Boolean
        get() {
            // Both enabled variants count as on; only STATUS_QUO leaves the feature off.
            return (experimentCohort == AcceptableCohorts.ENABLED
                    || experimentCohort == AcceptableCohorts.ENABLED_NO_STICKY)
        }

    // endregion

    /**
     * The enum mapping will map what variant a user is on in the bunsen client
     */
    enum class AcceptableCohorts(val stringVal: String) {
        STATUS_QUO("status_quo"),
        /**
         * These strings must match the param's variant values exactly, or users land on
         * STATUS_QUO.
         */
        ENABLED("navigation_and_sections"),
        ENABLED_NO_STICKY("navigation_and_section_no_sticky");

        companion object
    }
}
