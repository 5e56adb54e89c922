/*
 * Payload with a single required encid string, read and written by its Moshi adapter.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotMessageOnAnimationEndActionV1(
    val encid: String
)
