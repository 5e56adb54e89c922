package com.dalrolio.android.shutoff

/**
 * The persisted shutoff state of one endpoint's traffic category: the state name, the failure count that
 * scales the next shutoff, and the wall-clock deadline of the current shutoff.
 */
data class ShutoffRecord(
    var state: String,
    var failureCount: Int,
    val endpoint: String,
    var shutoffUntil: Long
)
