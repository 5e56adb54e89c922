package com.dalrolio.android.featurelib.chaos.data.context

/**
 * The size of the window showing a Chaos screen, in density-independent pixels; sent with the
 * screen request.
 */
data class ChaosWindowContext(
    val heightDp: Int,
    val widthDp: Int,
)
