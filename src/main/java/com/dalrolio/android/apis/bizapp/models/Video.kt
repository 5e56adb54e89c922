package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Video details.
 */
@JsonClass(generateAdapter = true)
data class Video(
    /** Code for embedding the video */
    @Json(name = "embed_code")
    val embedCode: String,
    /** Code for the video player */
    @Json(name = "player_code")
    val playerCode: String,
    /** URL for an image to render as a video thumbnail */
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String,
    /** The video provider hosting this video */
    @Json(name = "provider")
    val provider: VideoProvider? = null,
    /** The account ID of the provider */
    @Json(name = "provider_account_id")
    val providerAccountId: String? = null,
    /** The policy key of the provider */
    @Json(name = "provider_policy_key")
    val providerPolicyKey: String? = null
)
