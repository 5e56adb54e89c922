package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass as e

/**
 * Both fields are required; decoding fails if either is absent or null.
 */
@e(generateAdapter = true)
data class HelpfulButtonClickedV1(
    val encid: String,
    val event: String
)
