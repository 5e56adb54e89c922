/*
 * Holds the same Lottie animation fields as GenericLottieAnimationDataV1, plus required
 * RequiredHeightDimensionsV1 dimensions as the first property, with Moshi mapping each property to
 * its annotated key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * dimensions, remoteUrl and both action lists must appear in the JSON; only localName may be
 * omitted, in which case it defaults to null.
 */
@JsonClass(generateAdapter = true)
data class GenericLottieAnimationDataV2(
    @Json(name = "dimensions")
    @field:Json(name = "dimensions")
    val dimensions: RequiredHeightDimensionsV1,
    @Json(name = "remote_url")
    @field:Json(name = "remote_url")
    val remoteUrl: String,
    @Json(name = "tapped_actions")
    @field:Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @Json(name = "viewed_actions")
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>,
    @Json(name = "local_name")
    @field:Json(name = "local_name")
    val localName: String? = null
)
