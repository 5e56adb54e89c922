package com.dalrolio.android.featureflags

/**
 * A feature that is on, off, or running dark (live but not shown).
 */
interface FeatureFlag {
    val isEnabled: Boolean
    val isDarkLaunch: Boolean
}
