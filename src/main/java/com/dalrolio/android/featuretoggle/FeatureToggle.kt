package com.dalrolio.android.featuretoggle

/**
 * A feature that is on or off for the user.
 */
interface FeatureToggle {
    val isEnabled: Boolean
}
