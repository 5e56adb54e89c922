package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One action of a Chaos component or view, as the server sends it.
 *
 * @property actionType The identifier of the action, for example "chaos.show-toast.v1".
 * @property value The action's own model, JSON-encoded into a string; its shape depends on
 * [actionType].
 */
@JsonClass(generateAdapter = true)
data class ChaosActionV1(
    @Json(name = "actionType") val actionType: String,
    @Json(name = "value") val value: String,
)
