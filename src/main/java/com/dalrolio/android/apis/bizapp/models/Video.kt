package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Video details.
 */
@e(generateAdapter = true)
data class Video(
    /** Code for embedding the video */
    @c(name = "embed_code")
    val embedCode: String,
    /** Code for the video player */
    @c(name = "player_code")
    val playerCode: String,
    /** URL for an image to render as a video thumbnail */
    @c(name = "thumbnail_url")
    val thumbnailUrl: String,
    /** The video provider hosting this video */
    @c(name = "provider")
    val provider: VideoProvider? = null,
    /** The account ID of the provider */
    @c(name = "provider_account_id")
    val providerAccountId: String? = null,
    /** The policy key of the provider */
    @c(name = "provider_policy_key")
    val providerPolicyKey: String? = null
)
