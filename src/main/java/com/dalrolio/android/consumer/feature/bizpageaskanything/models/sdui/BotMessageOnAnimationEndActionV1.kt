package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass as e

/**
 * encid is non-null, so a payload lacking it fails to decode rather than yielding an empty id.
 */
@e(generateAdapter = true)
data class BotMessageOnAnimationEndActionV1(
    val encid: String
)
