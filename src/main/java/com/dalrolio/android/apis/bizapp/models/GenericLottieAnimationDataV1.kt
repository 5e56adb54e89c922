/*
 * Holds a Lottie animation's remote URL, the actions run on tap and on view, and an optional local
 * name, each mapped by Moshi to the key in its Json annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * localName is the only property with a default, null.
 */
@JsonClass(generateAdapter = true)
data class GenericLottieAnimationDataV1(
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
