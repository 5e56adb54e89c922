package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VersionResponse V2
 *
 * @param features A list of feature names.
 */
@JsonClass(generateAdapter = true)
data class VersionResponseV2(
    /* A list of feature names. */
    @Json(name = "features")
    /* A list of feature names. */
    val features: kotlin.collections.List<kotlin.String>? = null,
    @Json(name = "forced_update_message") val forcedUpdateMessage: ForcedUpdateMessageV1? =
        null
)
