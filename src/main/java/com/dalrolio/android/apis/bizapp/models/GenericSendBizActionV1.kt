package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * action and namespace are required; joinableBunsenEvents defaults to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class GenericSendBizActionV1(
    /***
     * The action to send to Bizapp.
     */
    @Json(name = "action")
    val action: String,
    /***
     * The namespace of the action being sent to Bizapp.
     */
    @Json(name = "namespace")
    val namespace: String,
    /***
     * An optional list of join-able bunsen events to generate.
     */
    @Json(name = "joinable_bunsen_events")
    val joinableBunsenEvents: List<BunsenEventDataV1>? = null,
)
