package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * VersionResponse V2
 *
 * @param features A list of feature names.
 */
@e(generateAdapter = true)
data class VersionResponseV2(
    /* A list of feature names. */
    @c(name = "features")
    /* A list of feature names. */
    val features: kotlin.collections.List<kotlin.String>? = null,
    @c(name = "forced_update_message") val forcedUpdateMessage: ForcedUpdateMessageV1? =
        null
)
