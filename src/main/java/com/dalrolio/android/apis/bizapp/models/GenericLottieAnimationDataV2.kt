package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Extends the V1 shape with required dimensions; localName alone remains optional and defaults to
 * null.
 */
@JsonClass(generateAdapter = true)
data class GenericLottieAnimationDataV2(
    @JsonName(name = "dimensions")
    @field:JsonName(name = "dimensions")
    val dimensions: RequiredHeightDimensionsV1,
    @JsonName(name = "remote_url")
    @field:JsonName(name = "remote_url")
    val remoteUrl: String,
    @JsonName(name = "tapped_actions")
    @field:JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @JsonName(name = "viewed_actions")
    @field:JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>,
    @JsonName(name = "local_name")
    @field:JsonName(name = "local_name")
    val localName: String? = null
)
