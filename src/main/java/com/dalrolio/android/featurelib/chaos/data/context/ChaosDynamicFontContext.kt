package com.dalrolio.android.featurelib.chaos.data.context

/**
 * The user's font scale (1.0 is the default size); sent with the screen request.
 */
data class ChaosDynamicFontContext(
    val fontScale: Float,
)
