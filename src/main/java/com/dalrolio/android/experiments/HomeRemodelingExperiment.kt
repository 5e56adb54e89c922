/*
 * Decides whether home remodeling is enabled, dark-launched or off by combining the kill-switch
 * cohort with a string parameter from the Bunsen client. Both flags require the kill switch to be
 * in use_bunsen and then check the parameter's cohort.
 */
package com.dalrolio.android.experiments

import com.dalrolio.bunsen.Bunsen as BunsenClient
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.featureflags.FeatureFlag
import com.dalrolio.android.featureflags.FeatureFlags
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class HomeRemodelingExperiment : KoinComponent, FeatureFlag {

    /**
     * Resolved from Koin on first access, without locking.
     */
    private val bunsen: BunsenClient by lazy(LazyThreadSafetyMode.NONE) {
        val koin = getKoin()
        koin.get(BunsenClient::class, null, null)
    }

    /**
     * The && skips reading the parameter while the kill switch is off.
     */
    override val isEnabled: Boolean
        get() = (FeatureFlags.home_remodeling_kill_switch.getCohort() == HomeRemodelingKillSwitch.Cohort.use_bunsen) && (experimentCohort == AcceptableCohorts.ENABLED)

    override val isDarkLaunch: Boolean
        get() = (FeatureFlags.home_remodeling_kill_switch.getCohort() == HomeRemodelingKillSwitch.Cohort.use_bunsen) && (experimentCohort == AcceptableCohorts.DARK_LAUNCH)

    /**
     * Read once and cached; unknown strings map to DISABLED.
     */
    private val experimentCohort by lazy {
        AcceptableCohorts.fromStringVal(bunsen.getStringParam(StringParam.HOME_REMODELING))
    }

    enum class AcceptableCohorts(val stringVal: String) {
        DISABLED("disabled"),
        DARK_LAUNCH("dark_launch"),
        ENABLED("enabled");

        companion object {
            // Falls back to DISABLED when no cohort matches.
            fun fromStringVal(input: String): AcceptableCohorts =
                values().firstOrNull { it.stringVal == input } ?: DISABLED
        }
    }
}
