package com.dalrolio.android.chaosactions

/**
 * An action a Chaos component runs (on tap, on view, ...): its identifier and its JSON-encoded model.
 */
data class ChaosAction(
    val actionType: String,
    val value: String,
)
