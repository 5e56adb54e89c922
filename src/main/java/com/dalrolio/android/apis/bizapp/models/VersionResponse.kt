package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VersionResponse
 *
 * @param bunsenParameters A map of strings and the string encodings of their values.
 * @param features A list of feature names.
 */
@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "available_version")
    @Deprecated(message = "Deprecated use v2")
    val availableVersion: AvailableVersion? = null,
    /* A map of strings and the string encodings of their values. */
    @Json(name = "bunsen_parameters")
    /* A map of strings and the string encodings of their values. */
    val bunsenParameters: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
    /* A list of feature names. */
    @Json(name = "features")
    /* A list of feature names. */
    val features: kotlin.collections.List<kotlin.String>? = null
)
