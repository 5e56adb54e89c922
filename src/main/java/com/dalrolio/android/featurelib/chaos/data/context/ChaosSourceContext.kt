package com.dalrolio.android.featurelib.chaos.data.context

/**
 * Where a Chaos screen request comes from: the screen, the view it came from (if any) and whether it
 * is the screen's first load.
 */
data class ChaosSourceContext(
    val screenId: String,
    val sourceViewId: String?,
    val isInitialLoad: Boolean,
)
