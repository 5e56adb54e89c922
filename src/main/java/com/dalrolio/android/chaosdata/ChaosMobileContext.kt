package com.dalrolio.android.chaosdata

/** The context sent with a screen request: its id and its payload. */
data class ChaosMobileContext(val contextId: String?, val payload: ChaosContextPayload)

/** A context of [contextType], JSON-encoded. */
data class ChaosContextPayload(val contextType: String, val json: String)
