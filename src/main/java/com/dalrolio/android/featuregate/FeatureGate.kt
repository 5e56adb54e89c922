package com.dalrolio.android.featuregate

/**
 * A switch for one feature.
 */
interface FeatureGate {
    fun isEnabled(): Boolean
}
