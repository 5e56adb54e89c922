package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only localName is optional; both action lists are required but may be empty.
 */
@JsonClass(generateAdapter = true)
data class GenericLottieAnimationDataV1(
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
